/*
 * Plays a Spell on a mob one step at a time, with one update call per tick. The constructor
 * registers a Trigger in the target's effects and raises its pending count once for each frame
 * that spawns a projectile. Each update applies the current step's settings once and spawns that
 * step's projectile into target.activeHits. For frames without a projectile it tests a melee
 * hitbox against nearby entities. It then advances the frame, the repeat count and the step until
 * the last step ends, which arms the trigger. Projectiles made here carry this player's startTime,
 * which is how countActive finds them again.
 */
package com.ralbero.a.mob;

import com.ralbero.render.GameConfig;
import com.ralbero.render.TileMap;
import com.ralbero.game.control.Controllers;
import com.ralbero.effect.Projectile;
import com.ralbero.effect.Spell;
import com.ralbero.effect.SpellFrame;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.GameSession;
import com.ralbero.game.shape.PooledRect;

import java.util.Vector;

final class AnimationPlayer {
	private byte step;
	public AnimationPlayer(Mob target, Spell s, String name, byte kind) {
		this.target = target;
		this.lastTile = -1;
		// done and repeats are indexed by step, so both lengths equal the spell's frame count, and
		// the final step is repeats.length - 1.
		this.done = new boolean[s.getFrameCount()];
		this.repeats = new int[s.getFrameCount()];
		this.data = s;
		this.name = name;
		this.kind = kind;
		this.hitBox = PooledRect.obtain();
		this.startTime = System.currentTimeMillis();
		this.trigger = new Trigger(startTime, kind, this.name);
		target.effects.add(trigger);
		// Projectile.recycle calls trigger.consume, so this count lets tryFire wait until each
		// projectile spawned by this spell has been recycled.
		for (byte i = 0; i < done.length; i++) {
			if (s.getFrame(i).type != 0)
				trigger.addPending();
		}
	}

	/**
	 * Projectiles are matched by startTime, so this counts those attached with this player's start
	 * time.
	 */
	public int countActive() {
		int count = 0;
		for (int i = 0; i < this.target.activeHits.size(); i++) {
			Projectile hit = (Projectile) target.activeHits.get(i);
			if (hit.startTime == startTime)
				count++;
		}
		return count;
	}

	/**
	 * Returns true only on the tick in which the last step uses up its repeats; every other tick
	 * returns false.
	 */
	final boolean update(Mob mob) {
		SpellFrame script = this.data.getFrame(step);
		if (!initialized) {
			this.occupant = mob;
			this.initialized = true;
			this.elapsed = 0;
		}
		// Per-step setup runs once per step, guarded by done[step]; after stop() the mob's frame
		// is no longer reset to the step's start tick.
		if (!done[step]) {
			if (!stopped)
				mob.frame = script.startTick;
			this.repeats[step] = script.energyCost;
			mob.animName = script.effectName;
			mob.emitsEffects = script.hidden;
			mob.effectInterval = script.knockback;
			hasLoop = script.interruptible;

			if (script.summons)
				mob.setHitType(kind);

			// For kind 2, remaining starts at hitScale and decays below to drive horizontal
			// movement; other kinds clear targetId to -1.
			if (kind == 2) {
				this.remaining = script.hitScale;
				mob.targetId = script.frameStart;
				mob.hitTimer = script.rotation;
				mob.frameSpeed = script.lifeSteal;
				mob.knockbackFrames = 6;
			} else {
				mob.targetId = -1;
				mob.frameSpeed = GameConfig.scaleMax;
			}
			if (script.type != 0) {
				Projectile e = Projectile.obtain(mob, script, kind, this.name,
						step, this.trigger, mob.targetId);
				// Kind 2 attaches the projectile at the mob's height; other kinds add half of
				// hitHeight to it.
				if (kind == 2)
					e.attach(mob, startTime, mob.height);
				else
					e.attach(mob, startTime, mob.height + mob.hitHeight / 2);
				target.activeHits.add(e);
			}
			done[step] = true;
		}
		int[][] frames = script.getFrames(mob.frame);
		if (frames != null)
			TileMap.getInstance().setPath(frames);
		if (script.projectileCount > 0
				&& script.projectileSpeed == mob.frame)
			mob.setOffset(script.projectileCount, script.projectileLife);
		if (script.bonusTime > 0 && script.bonusAmount >= 0 && script.bonusAmount == mob.frame)
			GameRegistry.getInstance().getSession().sendInt(script.bonusTime);

		// remaining drops by speedScale each tick, clamped at zero before it is used: hitScale 10
		// and speedScale 4 pass 6, 2, 0, 0 to horizontalOffset.
		if (kind == 2) {
			if (remaining > 0) {
				remaining -= script.speedScale;
				if (remaining < 0)
					remaining = 0;
			}
			Controllers.getMotionCalculator().horizontalOffset(remaining,
					mob.direction, mob.moveVector);
		}
		// Melee hits are checked only on frames that spawn no projectile, and only on frames
		// listed in damageRange.
		if (script.hitboxEnabled && script.type == 0) {
			boolean shouldHit = false;
			for (int j = 0; j < script.damageRange.length; j++) {
				if (mob.frame == script.damageRange[j]) {
					// hit only once per frame of a step
					if (lastTile != mob.frame || lastStep != step)
						shouldHit = true;
					// The frame and step are recorded even when no hit is due, so a frame that
					// stays unchanged over several ticks hits only once.
					this.lastTile = mob.frame;
					this.lastStep = step;
					break;
				}
			}
			if (shouldHit && !trigger.fired) {
				int x = 0;
				int y = 0;
				int poseType;
				if (GameConfig.enableTest) {
					x = mob.screenX;
					y = mob.screenY;
					poseType = target.pose == 0 ? 0 : 1;
				} else {
					x = (int) mob.posX;
					y = (int) mob.posY;
					poseType = mob.facing;
				}
				// Facing 0 places the box to the right of x, and other facings mirror it: x 100,
				// hitLeft 20 and offsetX 50 give 120..170, or 30..80 when mirrored.
				if (poseType == 0) 
					hitBox.set(x + script.hitLeft, y + script.hitTop, x
							+ script.hitLeft + script.offsetX, y
							+ script.hitTop + script.offsetY);
				else
					hitBox.set(x - script.hitLeft - script.offsetX, y
							+ script.hitTop, x - script.hitLeft, y
							+ script.hitTop + script.offsetY);
				EntityManager em = EntityManager.getInstance();

				Vector hitEntities = em.filterEntities(hitBox);
				int entityCount = hitEntities.size();
				boolean hitApplied = false;

				for (int j = 0; j < entityCount; j++) {
					Mob m = (Mob) hitEntities.get(j);
					// Skips the caster and any entity that is not both spawned and updating.
					if (mob != m && m.spawned
							&& m.updating) {
						float range = script.chance;
						// script.chance acts as a height limit here: only entities at or below it
						// can be hit.
						if (m.height <= range && 
								!m.isInvulnerable() && m.canBeHit()) {
							GameSession session = GameRegistry.getInstance()
									.getSession();
							byte pose = m.direction;
							// With usesRotation the pose follows the caster's direction; otherwise
							// it comes from which side the caster stands on, and equal posX keeps
							// the victim's own direction.
							if (script.usesRotation) {
								if (mob.direction == 0)
									pose = 4;
								else
									pose = 0;
							} else {
								if (mob.posX > m.posX)
									pose = 0;
								else if (mob.posX < m.posX)
									pose = 4;
							}
							if (session.trySpawnEntity(mob.entityId,
									m.entityId, step, name, mob.targetId
											- m.targetId, startTime, pose,
									script.maxDistance)) {
								// Each victim the session accepts is held for chainDelay frames.
								m.delayFrames = script.chainDelay;
								hitApplied = true;
							}
						}
					}
				}
				// target is held for chainCount frames once at least one hit has been accepted
				// this tick.
				if (hitApplied)
					target.delayFrames = script.chainCount;
			}
		}
		boolean done = false;
		int lastTick = script.endTick;
		// An endTick of 0 means the step lasts for the sprite's full frame count of its effect.
		if (lastTick == 0)
			lastTick = target.sprite.getFrameCount(script.effectName);
		// While delayFrames is nonzero the step does not advance; the frame is only clamped to
		// lastTick.
		if (mob.delayFrames == 0) {
			mob.variant = (mob.variant + script.buffTime)
					% 360;
			// With energyCost 3, the first two times the frame reaches lastTick it is rewound to
			// startTick - 1; the third time it holds at lastTick - 1 and the step ends.
			if (mob.frame >= lastTick) {
				if (repeats[step] > 0)
					repeats[step]--;
				if (repeats[step] > 0)
					mob.frame = script.startTick - 1;
				else {
					mob.frame = lastTick - 1;
				}
			}
			if (repeats[step] == 0) {
				if (script.stackable)
					GameRegistry.getInstance().getSession().flushSession();
				if (step == this.repeats.length - 1) {
					done = true;
					mob.recover();
					trigger.arm();
				} else {
					// An airborne step is held while the mob is above ground by restoring one
					// repeat, so the next step waits for landing.
					if (script.airborne && mob.height > 0) {
						repeats[step]++;
						done = false;
					} else {
						this.step++;
						done = false;
					}
				}
			} else
				done = false;
			// With hasLoop set, finishEntity is sent only on the tick elapsed equals slowAmount,
			// while busy is set on that tick and every tick after it.
			if (this.hasLoop && elapsed >= script.slowAmount) {
				if (elapsed == script.slowAmount)
					GameRegistry.getInstance().getSession()
							.finishEntity(mob.entityId);
				mob.busy = true;
			}
			elapsed++;
		} else {
			if (mob.frame > lastTick)
				mob.frame = lastTick;
		}
		return done;
	}

	private byte lastStep;

	public final void stop() {
		stopped = true;
	}

	/**
	 * Frame of the last melee hit; it starts at -1 so the first listed frame always counts.
	 */
	private int lastTile;
	private int[] repeats;

	private boolean[] done;
	private boolean initialized;
	private PooledRect hitBox;
	/**
	 * Horizontal distance still to travel for kind 2 steps.
	 */
	private float remaining;

	private int elapsed;
	private boolean stopped;
	private String name;
	Spell data;
	Trigger trigger;
	byte kind;
	private boolean hasLoop;
	/**
	 * Shared with the Trigger and with every projectile attached here.
	 */
	long startTime;
	Mob occupant;
	final Mob target;
}
