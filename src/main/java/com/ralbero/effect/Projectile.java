/*
 * Pools spell projectiles and runs them. obtain takes an instance from a linked free list and
 * copies the SpellFrame values into it, then attach places it relative to the source mob. Each
 * advance call draws the projectile and sends the frame's signal. On listed frames it tests hits,
 * then moves the projectile and reports whether it has finished. recycle returns it to the pool
 * and lowers the trigger's pending count. All pool access happens under poolLock.
 */
package com.ralbero.effect;

import com.ralbero.render.GameConfig;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.shape.PooledRect;
import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.a.mob.Trigger;
import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.platform.Renderer;

import java.util.Vector;

public final class Projectile {
	public long startTime;
	public byte kind;
	private SpellFrame def;
	private AnimationData sprite;
	private float size;
	private String name;
	private int frame;
	private Mob owner;
	private float drawX, drawY;
	private float hitX, hitY;
	private float speedX, velocity;
	private int angle;
	private int spin;
	private float range;
	private float accel;
	private int offsetTop, offsetLeft;
	private int offsetX, offsetY;
	private int startX;
	private int startY;
	private int width;
	private int hitHeight;
	private int boxLeft;
	private int boxTop;
	private Trigger trigger;
	private int[] hitIds;
	private float scale;
	private byte hitMode;
	private int side;
	private byte facing;
	private int pierceCount;
	private boolean pierce;
	private boolean done;
	private String tag;
	private boolean usesRotation;
	private boolean fixedPos;
	private boolean stopOnHit;
	private boolean fixed;
	private static Object poolLock = new Object();
	/**
	 * Head of the free list, whose entries are linked through nextPooled.
	 */
	private static Projectile pool = null;
	private int startPos;
	private Projectile nextPooled;

	public static Projectile obtain(Mob owner, SpellFrame script, byte start,
			String tag, byte index, Trigger trigger, int startPos) {
		Projectile h = takeFromPool();

		short spriteId = script.type;
		MapManager manager = MapManager.getInstance();
		if (spriteId == 12000 && owner.height > 80)
			spriteId = 12009;

		h.def = script;
		h.sprite = manager.getAnimation(spriteId);
		// A sprite scale of 1.0 with an owner scale of 0.75 gives a size of 1.0.
		h.size = (h.sprite.getScale() * owner.scale / 0.75f);
		h.name = script.animName;
		h.kind = start;
		h.hitIds = script.targetIds;
		h.pierceCount = script.reach;
		h.pierce = script.hitboxEnabled;
		h.tag = tag;
		h.width = script.offsetX;
		h.hitHeight = script.offsetY;
		h.boxLeft = script.hitLeft;
		h.boxTop = script.hitTop;
		h.offsetLeft = script.offsets[0];
		h.offsetTop = script.offsets[1];
		h.offsetX = script.manaCost;
		h.offsetY = script.cooldown;
		h.speedX = script.radius;
		// Reused instances keep old values, so every per-use field is set here.
		h.done = false;
		h.angle = 0;
		h.hitMode = index;
		h.frame = 0;
		h.trigger = trigger;
		h.velocity = 0;
		h.range = script.chance;
		h.accel = script.stunTime;
		h.fixedPos = script.active;
		h.startX = script.delayMs;
		h.startY = script.repeatCount;
		h.stopOnHit = script.visible;
		h.fixed = script.consumeMana;
		h.startPos = startPos;
		h.scale = script.maxDistance;
		h.usesRotation = script.usesRotation;
		h.spin = script.buffAmount;
		return h;
	}

	private static Projectile takeFromPool() {
		Projectile ret;
		synchronized (poolLock) {
			if (pool == null)
				ret = new Projectile();
			else {
				ret = pool;
				pool = ret.nextPooled;
			}
		}
		return ret;
	}

	/**
	 * Each recycle lowers the trigger's pending count by one, pairing with the addPending made
	 * when the spell was set up.
	 */
	public final void recycle() {
		synchronized (poolLock) {
			trigger.consume();
			nextPooled = pool;
			pool = this;
		}
	}

	public final void attach(Mob source, long time, float jumpOffset) {
		side = source.facing;
		facing = source.direction;
		// When mirrored, the hitbox spans x - boxLeft - width to x - boxLeft, the same box
		// reflected to the left of the source.
		if (!fixedPos) {
			if (side == 0) {
				if (GameConfig.enableTest) {
					drawX = source.screenX + offsetLeft;
					drawY = source.screenY + offsetTop - jumpOffset;
					hitX = source.screenX + boxLeft;
					hitY = source.screenY + boxTop;
				} else {
					drawX = source.posX + offsetLeft;
					drawY = source.posY + offsetTop - jumpOffset;
					hitX = source.posX + boxLeft;
					hitY = source.posY + boxTop;
				}
			} else if (GameConfig.enableTest) {
				drawX = source.screenX - offsetLeft;
				drawY = source.screenY + offsetTop - jumpOffset;
				hitX = source.screenX - boxLeft - width;
				hitY = source.screenY + boxTop;
			} else {
				drawX = source.posX - offsetLeft;
				drawY = source.posY + offsetTop - jumpOffset;
				hitX = source.posX - boxLeft - width;
				hitY = source.posY + boxTop;
			}
		} else {
			// A fixed position takes its origin from the script and starts the vertical offset at
			// offsetTop.
			drawX = startX + offsetLeft;
			drawY = startY;
			offsetY = offsetTop;
			hitX = startX + boxLeft;
			hitY = startY + boxTop;
		}
		owner = source;
		startTime = time;
	}

	public final boolean advance(Renderer canvas, int cameraX, int cameraY) {
		int frames = sprite.getFrameCount(name);
		// A negative offsetY falls with growing velocity: -10 with accel 2 gives -8, -4, 2, and
		// the next call resets it to 0.
		if (offsetY < 0) {
			velocity += accel;
			offsetY += velocity;
		} else {
			offsetY = 0;
			velocity = 0;
		}
		// A projectile that is not fixed follows its owner each tick, and kind 3 is shifted by the
		// owner's frame size.
		if (!fixed) {
			side = owner.facing;
			if (side == 0) {
				drawX = owner.posX + offsetLeft;
				drawY = owner.posY + offsetTop - offsetY;
				hitX = owner.posX + boxLeft;
				hitY = owner.posY + boxTop;
			} else {
				drawX = owner.posX - offsetLeft;
				drawY = owner.posY + offsetTop - offsetY;
				hitX = owner.posX - boxLeft - width;
				hitY = owner.posY + boxTop;
			}
			if (kind == 3) {
				if (side == 0)
					drawX += owner.getFrameWidth();
				else
					drawX -= owner.getFrameWidth();
				drawY += owner.getFrameHeight() - owner.height;
			}
		}
		sprite.drawEffect(owner.brightness, owner.opacity, owner.glow,
				owner.tint, size, owner.highlighted, angle, canvas, name, side,
				frame, (int) (drawX + offsetX - cameraX),
				(int) ((drawY - cameraY + offsetY) * 9 / 10));

		// entries are {frame, value}; the value of the current frame is sent
		int signal = 0;
		for (int i = 0; i < def.extraPairs.size(); i++) {
			int[] entry = (int[]) def.extraPairs.get(i);
			if (entry[0] == frame) {
				signal = entry[1];
				break;
			}
		}
		// Only positive values are sent; frames without an entry send nothing.
		if (signal > 0)
			GameRegistry.getInstance().getSession().sendInt(signal);

		angle += spin;
		angle = (angle % 360);

		// Hits are tested only on frames listed in hitIds and only while the trigger has not
		// fired.
		if (pierce && !trigger.fired && hitIds != null) {
			for (int i = 0; i < hitIds.length; i++) {
				if (frame == hitIds[i]) {
					float collideRange = 0;
					PooledRect hitbox = PooledRect.obtain();
					hitbox.left = (int) hitX;
					hitbox.top = (int) hitY;
					hitbox.right = (int) hitX + width;
					hitbox.bottom = (int) hitY + hitHeight;
					Vector hitArray = EntityManager.getInstance().filterEntities(hitbox);
					for (int j = 0; j < hitArray.size(); j++) {
						Mob mob = (Mob) hitArray.get(j);
						if (mob != owner && mob.isSpawned() && mob.updating) {
							// range is a height limit: only mobs at or below it can be hit.
							collideRange = range;
							if (mob.height <= collideRange
									&& !mob.isInvulnerable()
									&& mob.canBeHit()) {
								byte pose = facing;
								if (usesRotation) {
									if (facing == 0)
										pose = 4;
									else
										pose = 0;
								} else {
									if (drawX > mob.posX)
										pose = 0;
									else if (drawX < mob.posX)
										pose = 4;
								}
								if (GameRegistry.getInstance().getSession()
										.trySpawnEntity(owner.entityId,
												mob.entityId, hitMode, tag,
												startPos - mob.targetId,
												startTime, pose, scale)) {
									// With stopOnHit the first accepted hit ends the projectile at
									// once, without advancing its frame.
									if (stopOnHit) {
										hitbox.recycle();
										return true;
									}
								}
							}
						}
					}
					hitbox.recycle();
					// Only the first matching entry in hitIds is processed for this frame.
					break;
				}
			}
		}
		frame++;

		// Both the hitbox and the drawing move speedX per tick in the facing direction.
		if (side == 0) {
			hitX += speedX;
			drawX += speedX;
		} else {
			hitX -= speedX;
			drawX -= speedX;
		}
		done = false;
		// reach counts plays of the animation: 3 restarts it twice and ends on the third, while 0
		// or 1 end after a single play, holding the last frame.
		if (frame >= frames) {
			if (pierceCount > 0)
				pierceCount--;
			if (pierceCount == 0) {
				frame--;
				done = true;
			} else
				frame = 0;
		}
		return done;
	}

	/**
	 * Draws the current state without advancing, moving or testing hits.
	 */
	public final void draw(Renderer canvas, int cameraX, int cameraY) {
		sprite.drawEffect(owner.brightness, owner.opacity, owner.glow,
				owner.tint, size, owner.highlighted, angle, canvas, name, side,
				frame, (int) (drawX + offsetX - cameraX),
				(int) ((drawY - cameraY + offsetY) * 9 / 10));
	}
}
