/*
 * Mob holds the position, motion, animation and hit-reaction state of one on-screen entity and
 * advances all of it once per render call. render draws the current frame, moves the entity by its
 * velocity, target and knockback within collision and scroll limits, and integrates lift through
 * hitTimer, airHeight and height. It then steps the frame, and when a non-looping animation ends
 * it picks the next state from the byte state machine. castSkill and useSkill start hit reactions
 * and skills through AnimationPlayer, Trigger and Projectile objects that later render calls
 * update, while tryMove, moveTowards and dashTo start walking only when canTakeInput allows it.
 * Position and status changes are mirrored into the GameSession under entityId, and getHitBox and
 * getBounds both refill and return the single hitBox rect.
 */
package com.ralbero.a.mob;

import com.ralbero.render.GameConfig;
import com.ralbero.render.SpriteManager;
import com.ralbero.render.TileMap;
import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.util.CollisionGrid;
import com.ralbero.game.shape.PooledRect;
import com.ralbero.game.control.Controllers;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.GameSession;
import com.ralbero.effect.Projectile;
import com.ralbero.effect.Spell;
import com.ralbero.effect.SpellLoader;
import com.ralbero.platform.Renderer;

import java.util.Vector;

public final class Mob implements Drawable {
    /**
     * Copied into moveSpeed each time tryMove, moveTowards or dashTo starts movement.
     */
    public float baseSpeed;
    public float moveSpeed;
    public boolean applyingHit;
    public byte pose;
    public int screenX;
    public int screenY;
    public int width;
    public float posX;
    public float posY;
    /**
     * Direction computed by tryMove from the motion calculator; tryMove and useSkill copy it into
     * direction.
     */
    public byte nextDirection;
    /**
     * Player driving the running skill or hit reaction; render calls update on it each frame and
     * drops it once update returns true.
     */
    private AnimationPlayer currentSkill;
    /**
     * Index into the animation named by animName; render normally adds one per call, and past the
     * end of a non-looping animation it stays beyond the last frame so the end-of-animation branch
     * runs again on every call.
     */
    int frame;
    private long spawnTime;
    /**
     * Set by transformToCorpse; afterwards canTakeInput and canBeHit return false, and the end of
     * the corpse animation tears the mob down.
     */
    private boolean removed;
    /**
     * Countdown for states 10, 12 and 13, decremented once per render call after their animation
     * has finished; reaching 0 leaves the state.
     */
    private int waitTimer;
    /**
     * canAct returns true whenever this is set, whatever the other state; castSkill, useSkill and
     * the end of a skill clear it.
     */
    public boolean busy;
    /**
     * Unscaled sprite height, filled from the sprite's getDuration on the first render that finds
     * it zero.
     */
    int hitHeight;
    /**
     * Set when the mob is lifted while in state 3, 6 or 12; decides whether the end of a hit leads
     * to a fall instead of a wait.
     */
    private boolean knockedBack;
    private boolean frozen;
    /**
     * useSkill sets 2, and recover then chooses state 11 instead of 6.
     */
    private byte hitType;
    /**
     * True for moveTowards and false for dashTo; only when true does render report target and
     * positions to the session.
     */
    private boolean sendMove;
    /**
     * Frame counter of the overlay animation drawn over a sub-entry frame; reset to 0 whenever no
     * overlay shows.
     */
    private int animRepeat;
    /**
     * State code: 0 stand, 1 walk, 2 set by useSkill, 3 by castSkill, 5 by startFall, 6 by
     * startFlyHit or recover, 7 by startDying, 9 by setHitType, 12 by startWait, 13 after a fall
     * ends, 14 by collapse.
     */
    private byte state;
    private boolean animLoop;
    /**
     * Frame of the walking animation at which render sends notifyStep.
     */
    private int stepFrame;
    private short targetX;
    private short targetY;
    private boolean invulnerable;
    private long invulnerableUntil;
    /**
     * tileRow and tileCol come from setTile and are used only by getKind.
     */
    private int tileRow;
    private int tileCol;
    /**
     * When set, render adds a FadeText copy of the current frame at most once per effectInterval
     * milliseconds, timed by lastEffectTime.
     */
    boolean emitsEffects;
    int effectInterval;
    private long lastEffectTime;
    int variant;
    /**
     * While positive, render runs a countdown branch instead of the normal update, decrementing
     * this by one per call and sliding the mob by offsetY per call; canAct, canTakeInput and
     * canBeHit all require it to be 0 or less.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Set once the sub-entry overlay has played through, so it does not replay until useSkill or
     * the end of a skill clears it.
     */
    private boolean effectDone;
    public AnimationData sprite;
    /**
     * Unscaled lift above the ground; render recomputes height as scale times this every frame.
     */
    public float airHeight;
    public boolean active;
    public boolean noFlip;
    public int facing;
    /**
     * Vertical speed: each frame it is reduced by frameSpeed and then added to airHeight, so a
     * positive start makes the mob rise and then fall.
     */
    public float hitTimer;
    public float height;
    /**
     * Cap on how many distinct attacker ids in launchers may lift this mob while it is on the
     * ground.
     */
    public short maxLaunchers;
    /**
     * Horizontal push added to the x velocity each frame, toward negative x when facing is 0 and
     * positive x otherwise.
     */
    public float knockbackDistance;
    /**
     * Frames the push lasts once the mob is grounded with no lift left; knockbackDistance is
     * zeroed after they run out.
     */
    public int knockbackFrames;
    /**
     * While positive, render spends the call decrementing it and skips movement, lift and the
     * frame step.
     */
    public int delayFrames;
    public boolean moving;
    public boolean highlighted;
    /**
     * Oldest of the last 20 recorded positions, sent to the session as the trailing position.
     */
    public short[] trailPoint;
    public float tint = 1.0F;
    public int targetId = -1;
    public float glow = 1.0F;
    public boolean interactive = true;
    public float opacity = 1.0F;
    public float brightness = 1.0F;
    
    /**
     * Hit effects advanced by applyHits; each is recycled and removed once advance reports it
     * finished.
     */
    public Vector activeHits = new Vector();
    
    /**
     * Per-frame velocity as x then y, written by the motion calculator and zeroed whenever
     * movement stops.
     */
    float[] moveVector = new float[2];
    public short[] pathBuffer = new short[2];
    public Vector trailHistory = new Vector();
    public short[] lastTarget = new short[2];
    String animName = "STAND";
    public byte direction;
    private int animationId;
    boolean spawned;
    /**
     * Cleared by the final teardown of a removed mob; after that render and renderShadow draw and
     * update nothing.
     */
    public boolean updating;
    public long entityId;
    /**
     * Tier 2 mobs start 800 units up when collapsing and reset to standing when they land while
     * lying.
     */
    private byte tier;
    private PooledRect hitBox;
    /**
     * Amount subtracted from hitTimer each frame, which sets how fast a lifted mob slows and
     * falls.
     */
    public float frameSpeed;
    /**
     * Triggers polled by render through tryFire each frame; any that report true are removed.
     */
    public Vector effects;
    /**
     * Attacker ids that have lifted this mob, as Long; cleared once the mob is grounded with no
     * lift left.
     */
    private Vector launchers;
    /**
     * When false, castSkill leaves knockbackDistance and knockbackFrames as they are instead of
     * reading them from the spell frame.
     */
    public boolean useDamageTable;
    /**
     * Last input accepted by tryMove, replayed when a skill ends if both components are nonzero.
     */
    private int[] pendingMove;
    /**
     * Zoom read once at construction; used for drawing, velocity, height and hit sizes.
     */
    public float scale;
    /**
     * FadeText copies emitted while emitsEffects is set; each is removed once its fade reports
     * finished.
     */
    private Vector pendingEffects;

    /**
     * time becomes entityId. Matching it against SpriteManager.getPlayerId() is how the local player
     * is recognised.
     */
    public Mob(byte direction, int animationId, long time, byte tier) {
        this.direction = direction;
        this.animationId = animationId;
        this.spawned = false;
        this.updating = true;
        this.entityId = time;
        this.tier = tier;
        // The rect comes from the pool; clearEffects returns it, and getHitBox and getBounds
        // refill this same object.
        this.hitBox = PooledRect.obtain();
        this.frameSpeed = GameConfig.scaleMax;
        this.effects = new Vector();
        this.launchers = new Vector();
        this.useDamageTable = true;
        this.pendingMove = new int[2];
        this.scale = GameConfig.getInstance().getZoom();
        this.pendingEffects = new Vector();
    }

    private boolean isDying() {
        return this.state == 7;
    }

    private boolean isStanding() {
        return this.state == 0;
    }

    private boolean isWalking() {
        return this.state == 1;
    }

    /**
     * Unlike returnToStand, this accepts any current state and sends no completeEntity notice to
     * the session.
     */
    private void reset() {
        this.setState((byte)0);
        this.frame = 0;
        this.moveVector[1] = 0.0f;
        this.moveVector[0] = 0.0f;
        this.moving = false;
        TileMap.getInstance().checkTriggers(this);
    }

    private void stopMoving() {
        this.moveVector[1] = 0.0f;
        this.moveVector[0] = 0.0f;
        this.moving = false;
    }

    /**
     * Index n3 is decremented after a removal so the element shifted into the freed slot is
     * visited next; with three hits and the one at index 1 finished, n3 goes to 0 then back to 1,
     * now holding the former third hit.
     */
    private void applyHits(Renderer graphics, int n, int n2) {
        if (this.activeHits.size() > 0) {
            int n3 = 0;
            while (n3 < this.activeHits.size()) {
                final Projectile spellEffect = (Projectile)this.activeHits.get(n3);
                if (spellEffect.advance(graphics, n, n2)) {
                    spellEffect.recycle();
                    this.activeHits.remove(n3--);
                }
                ++n3;
            }
            return;
        }
    }

    /**
     * Only states 0, 1, 5 and 14 set animName; other states keep the name set earlier or by the
     * AnimationPlayer. Looping is turned on only for 0 and 1, and codes reaching default, such as
     * 12 and 13, leave animLoop untouched, which is why startWait and the fall handler clear it
     * themselves.
     */
    private void setState(final byte state) {
        this.state = state;
        switch (state) {
            case 0:
                this.animName = "STAND";
                this.animLoop = true;
                return;
            case 1:
                this.animName = "WALK";
                this.animLoop = true;
                return;
            case 2:
            case 10:
                this.animLoop = false;
                return;
            case 3:
                this.animLoop = false;
                return;
            case 5:
                this.animName = "FALL";
                break;
            case 14:
                this.animName = "STAND";
                break;
            case 7:
                this.animLoop = false;
                return;
            case 6:
            case 11:
                break;
            default:
                return;
        }
        this.animLoop = false;
    }

    /**
     * n becomes the number of render calls after the animation ends before the wait is left;
     * startWait(10) lasts 11 calls because the counter is checked before it is decremented, and
     * startWait(0) leaves on the first.
     */
    private void startWait(final int n) {
        this.waitTimer = n;
        this.animLoop = false;
        this.setState((byte)12);
        this.moveVector[1] = 0.0f;
        this.moveVector[0] = 0.0f;
    }

    private void startFall() {
        this.frame = 0;
        this.animLoop = false;
        this.setState((byte)5);
        this.moveVector[1] = 0.0f;
        this.moveVector[0] = 0.0f;
    }

    /**
     * Launch with hitTimer 30: if frameSpeed were 2, airHeight would gain 28, then 26, and so on,
     * peaking after 15 frames before falling back.
     */
    private void startFlyHit() {
        this.hitTimer = 30.0f;
        this.animName = "S-FLY-BEHIT";
        this.animLoop = false;
        this.frameSpeed = GameConfig.scaleMax;
        this.knockbackDistance = 8.0f;
        this.knockbackFrames = 10;
        this.setState((byte)6);
    }

    private boolean isHit() {
        return this.state == 3;
    }

    private boolean isLying() {
        return this.state == 14;
    }

    private boolean isWaiting() {
        return this.state == 12;
    }

    @Override
    public final int getKind() {
        // Combines the x offset from tileCol times 16 with the y offset from tileRow times 32,
        // scaled by getMaxLevel; with posX 100, tileCol 2, posY 70, tileRow 2 and a max level of
        // 10, it gives 68 + 6 × 10 = 128.
        return (int)(this.posX - this.tileCol * 32 / 2 + (this.posY - this.tileRow * 32) * GameConfig.getInstance().getMaxLevel());
    }

    public final void setHitType(final byte hitType) {
        // For an inactive mob the state is forced to 9 directly, bypassing setState, so animName
        // and animLoop stay as they were.
        if (!this.active) {
            this.state = 9;
        }
        this.hitType = hitType;
    }

    public final void setStepFrame(final int stepFrame) {
        this.stepFrame = stepFrame;
    }

    /**
     * Applies an incoming hit from spell n at frame b by attacker n3, with s as a tag and n2 as
     * the reaction value. A positive n2 on an unfrozen mob runs the full reaction (state 3, lift,
     * knockback); otherwise only a visual effect is played.
     */
    public final void castSkill(final int n, final byte b, final String s, final int n2, final long n3, final byte b2, final float n4) {
        this.stopMoving();
        this.busy = false;
        // Captured before the state changes below: a mob that was already waiting or hit gets its
        // new reaction player stopped at once.
        final boolean titleCommand = this.isWaiting() || this.isHit();
        GameRegistry.getInstance().getSession().setEntityTag(this.entityId, s, n2);
        final Spell spell = SpellLoader.getInstance().getSpell(n);
        if (n2 > 0 && !this.frozen) {
            this.frameSpeed = GameConfig.scaleMax;
            // Only a grounded mob without noFlip turns to face direction b2.
            if (this.height == 0.0f && !this.noFlip) {
                this.direction = b2;
            }
            this.setState((byte)3);
            this.applyingHit = false;
            float actualHeight;
            // Airborne mobs take the frame's speedX as lift and grounded ones speedY; a cancelable
            // frame gives a grounded mob no lift at all.
            if (this.height > 0.0f) {
                actualHeight = spell.getFrame(b).speedX;
            }
            else {
                actualHeight = spell.getFrame(b).speedY;
            }
            if (this.height == 0.0f && spell.getFrame(b).cancelable) {
                actualHeight = 0.0f;
            }
            // Only a limited number of attackers may launch this mob
            if (this.launchers.contains(n3)) {
                // A repeat attacker always relaunches, while a new one counts only under the cap
                // and with positive lift. With maxLaunchers 2 and launchers holding 5 and 7,
                // attacker 9 leaves hitTimer at its previous value.
                this.hitTimer = actualHeight;
                this.applyingHit = true;
            }
            else if (this.launchers.size() < this.maxLaunchers) {
                this.hitTimer = actualHeight;
                if (this.hitTimer > 0.0f) {
                    this.applyingHit = true;
                    this.launchers.add(new Long(n3));
                }
            }
            Spell seasonTransform;
            // A lifting or airborne hit plays the frame's effect spell; a grounded hit without
            // lift plays the secondary spell.
            if (this.hitTimer > 0.0f || this.height > 0.0f) {
                seasonTransform = SpellLoader.getInstance().getSpell(spell.getFrame(b).effectSpellId);
            }
            else {
                seasonTransform = SpellLoader.getInstance().getSpell(spell.getFrame(b).secondarySpellId);
            }
            // A mob already higher than n4 gets no new lift.
            if (this.height > n4) {
                this.hitTimer = 0.0f;
            }
            // Triggers stamped with the running kind-2 skill's start time are re-armed for that
            // skill's active count before the skill is replaced below.
            if (this.currentSkill != null && this.currentSkill.kind == 2) {
                for (int n5 = 0; n5 < this.effects.size(); ++n5) {
                    final Trigger eventTrigger = (Trigger)this.effects.get(n5);
                    if (eventTrigger.timestamp == this.currentSkill.startTime) {
                        eventTrigger.armFor(this.currentSkill.countActive());
                    }
                }
            }
            if (this.useDamageTable) {
                this.knockbackDistance = spell.getFrame(b).damageScale;
                this.knockbackFrames = spell.getFrame(b).frameStep;
                if (spell.getFrame(b).repeatable) {
                    // Scale knockback down when the local player stands closer than the reach
                    final Mob entity = EntityManager.getInstance().getEntity(SpriteManager.getInstance().getPlayerId());
                    final int n6 = Math.abs((int)(this.posX - entity.posX));
                    final int n7 = Math.abs(spell.getFrame(b).reach);
                    if (n6 < n7 && n7 != 0) {
                        // Distance scaling example: mob 30 units from the player with reach 60 and
                        // spell damageScale 8 gives a knockbackDistance of 30 × 8 / 60 = 4.
                        this.knockbackDistance = n6 * this.knockbackDistance / n7;
                    }
                }
            }
            // An already knocked-back mob without a kind-2 skill keeps its current player and
            // shows the hit as a separate Projectile with its own armed Trigger; otherwise a new
            // reaction player replaces currentSkill.
            if (this.knockedBack && (this.currentSkill == null || this.currentSkill.kind != 2)) {
                final Trigger eventTrigger2 = new Trigger(0L, (byte)3, s);
                eventTrigger2.arm();
                this.effects.add(eventTrigger2);
                final Projectile spellEffect = Projectile.obtain(this, seasonTransform.getFrame((byte)0), (byte)3, s, b, eventTrigger2, -1);
                eventTrigger2.addPending();
                spellEffect.attach(this, 0L, this.height);
                this.activeHits.add(spellEffect);
            }
            else {
                this.currentSkill = new AnimationPlayer(this, seasonTransform, s, (byte)3);
                if (titleCommand) {
                    this.currentSkill.stop();
                }
            }
        }
        else {
            Spell seasonTransform2;
            // On the no-reaction path the effect spell is chosen only above height 60.
            if (this.height > 60.0f) {
                seasonTransform2 = SpellLoader.getInstance().getSpell(spell.getFrame(b).effectSpellId);
            }
            else {
                seasonTransform2 = SpellLoader.getInstance().getSpell(spell.getFrame(b).secondarySpellId);
            }
            // An active mob with a running skill re-arms that skill's triggers and swaps in a new
            // player; all other mobs get the effect as a Projectile in activeHits.
            if (this.currentSkill != null && this.active) {
                for (int n5 = 0; n5 < this.effects.size(); ++n5) {
                    final Trigger eventTrigger3 = (Trigger)this.effects.get(n5);
                    if (eventTrigger3.timestamp == this.currentSkill.startTime) {
                        eventTrigger3.armFor(this.currentSkill.countActive());
                    }
                }
                if (this.useDamageTable) {
                    this.knockbackDistance = spell.getFrame(b).damageScale;
                    this.knockbackFrames = spell.getFrame(b).frameStep;
                }
                this.currentSkill = new AnimationPlayer(this, seasonTransform2, s, (byte)3);
                return;
            }
            final Trigger eventTrigger4 = new Trigger(0L, (byte)3, s);
            eventTrigger4.arm();
            this.effects.add(eventTrigger4);
            final Projectile spellEffect2 = Projectile.obtain(this, seasonTransform2.getFrame((byte)0), (byte)3, s, b, eventTrigger4, -1);
            eventTrigger4.addPending();
            spellEffect2.attach(this, 0L, this.height);
            this.activeHits.add(spellEffect2);
        }
    }

    /**
     * Starts the countdown branch of render: offsetX calls during which the mob slides offsetY
     * units per call.
     */
    public final void setOffset(final int offsetX, final int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Fires the running skill's trigger before replacing it, faces the direction from the last
     * tryMove, and enters state 2 with a new player for spell n.
     */
    public final void useSkill(final int n, final String s) {
        this.effectDone = false;
        this.stopMoving();
        this.busy = false;
        if (this.currentSkill != null) {
            this.currentSkill.trigger.fire(this);
        }
        this.direction = this.nextDirection;
        final GameSession session = GameRegistry.getInstance().getSession();
        this.hitType = 2;
        session.renameEntity(this.entityId, s);
        this.setState((byte)2);
        final Spell spell = SpellLoader.getInstance().getSpell(n);
        this.currentSkill = new AnimationPlayer(this, spell, s, (byte)2);
    }

    @Override
    public final void render(final Renderer graphics, final int n, final int n2, final int n3, final int n4) {
        // Nothing runs unless the mob has spawned and has not been torn down.
        if (this.spawned && this.updating) {
            // With entitiesPaused set, the shadow path draws the mob instead, and no movement or state
            // logic runs this frame.
            if (GameConfig.entitiesPaused) {
                this.renderShadow(graphics, n, n2, n3, n4);
                return;
            }
            if (this.offsetX <= 0) {
                final GameSession session = GameRegistry.getInstance().getSession();
                // The sprite is looked up by animationId every call, so the switch made by
                // transformToCorpse shows on the next frame.
                this.sprite = MapManager.getInstance().getAnimation(this.animationId);
                if (!this.isLying()) {
                    session.focusEntity(this.entityId);
                }
                this.facing = ((this.direction == 0) ? 0 : 1);
                // width and hitHeight come from the sprite once, and only while they are still
                // zero.
                if (this.width == 0) {
                    this.width = this.sprite.getStartIndex();
                }
                if (this.hitHeight == 0) {
                    this.hitHeight = this.sprite.getDuration();
                }
                // Keep the last 20 positions and use the oldest one
                final short[] trailEntry = {(short)this.posX, (short)this.posY};
                this.trailHistory.add(trailEntry);
                if (this.trailHistory.size() > 20) {
                    this.trailHistory.remove(0);
                }
                this.trailPoint = (short[])this.trailHistory.get(0);
                // Ground y is compressed by 9/10 on screen: posY 200 with camera n2 100 and n4 0
                // maps to 90.
                session.moveEntity(this.entityId, this.trailPoint[0] - n + n3, (this.trailPoint[1] - n2) * 9 / 10 + n4);
                session.offsetEntity(this.entityId, (int)this.posX - n + n3, (int)((this.posY - n2) * 9.0f / 10.0f) + n4);
                // Despite its name, posX holds the screen y of the sprite's feet, lifted by
                // height: posY 200, n2 100 and height 20 give 72 before adding n4.
                final int posX = n4 + (int)((this.posY - n2 - this.height) * 9.0f / 10.0f);
                float scale = this.scale;
                // Animation 12002 is the corpse, drawn at half size
                if (this.sprite.getKey() == 12002) {
                    scale = 0.5f;
                    this.animName = "STAND";
                }
                // Each FadeText is drawn and removed once its fade reports it finished.
                for (int n6 = 0; n6 < this.pendingEffects.size(); ++n6) {
                    final FadeText onscreenTimer = (FadeText)this.pendingEffects.get(n6);
                    if (onscreenTimer.fade(graphics)) {
                        this.pendingEffects.remove(n6);
                    }
                }
                final int n5 = (int)this.posX - n + n3;
                this.sprite.drawEffect(this.brightness, this.opacity, this.glow, this.tint, scale, this.highlighted, this.variant, graphics, this.animName, this.facing, this.frame, n5, posX);
                if (this.emitsEffects && System.currentTimeMillis() - this.lastEffectTime > this.effectInterval) {
                    this.pendingEffects.add(new FadeText(this, this.frame, this.animName, this.animationId, this.facing, n5, posX, this.variant));
                    this.lastEffectTime = System.currentTimeMillis();
                }
                // While the overlay effect plays, the current frame is held and movement is skipped
                boolean b = true;
                // If the sprite has a sub-entry for this frame, animation 12003 is drawn at that
                // offset and stepped through its STAND frames by animRepeat. Decrementing frame
                // cancels the later increment, so with 4 overlay frames the frame is held for 3
                // calls, advances on the 4th, and movement is skipped on all 4.
                if (!this.effectDone && this.sprite.hasSubEntry(this.animName, this.frame)) {
                    final short[] subEntry = this.sprite.getSubEntry(this.animName, this.frame);
                    final int n7 = (int)this.posX - n + subEntry[0] + n3;
                    final int n8 = posX + subEntry[1];
                    final AnimationData animation;
                    final AnimationData animData = animation = MapManager.getInstance().getAnimation(12003);
                    final int duration = animation.getFrameCount("STAND");
                    animData.drawEffect(this.brightness, this.opacity, this.glow, this.tint, 2.5f, this.highlighted, this.variant, graphics, "STAND", this.facing, this.animRepeat, n7, n8);
                    ++this.animRepeat;
                    if (this.animRepeat < duration) {
                        --this.frame;
                    }
                    else {
                        this.effectDone = true;
                    }
                    b = false;
                }
                else {
                    this.animRepeat = 0;
                }
                // The top edge undoes the 9/10 compression by multiplying the scaled hitHeight by
                // 10/9.
                session.attackEntity(this.entityId, (int)this.posX - n + n3, posX - (int)(this.hitHeight * scale * 10.0f / 9.0f), posX);
                final int n9 = n + n3;
                final int n10 = n2 + n4;
                final float scale2 = this.scale;
                final GameSession session2 = GameRegistry.getInstance().getSession();
                if (this.isWalking() && this.frame == this.stepFrame) {
                    session2.notifyStep(this.entityId);
                }
                if (this.delayFrames == 0) {
                    if (this.moving) {
                        // A zero velocity means the target has been reached, so walking stops and
                        // the final target is reported when sendMove is set.
                        Controllers.getMotionCalculator().computeVelocity(this.moveSpeed * scale2, this.targetX - this.posX, this.targetY - this.posY, this.moveVector);
                        if (this.moveVector[0] == 0.0f && this.moveVector[1] == 0.0f) {
                            this.moving = false;
                            this.returnToStand();
                            if (this.sendMove) {
                                session2.setEntityShort(this.entityId, this.targetX, this.targetY);
                            }
                        }
                        else if (this.sendMove) {
                            session2.setEntityShortPair(this.entityId, (short)this.posX, (short)this.posY);
                        }
                    }
                    // On the ground, lift is spent first; once hitTimer is no longer positive, the
                    // launcher list clears and knockback lasts knockbackFrames more frames before
                    // being zeroed.
                    if (this.height == 0.0f) {
                        if (this.hitTimer > 0.0f) {
                            this.hitTimer -= this.frameSpeed;
                            this.airHeight += this.hitTimer;
                        }
                        else {
                            if (this.launchers.size() > 0) {
                                this.launchers.clear();
                            }
                            if (this.knockbackFrames > 0) {
                                --this.knockbackFrames;
                            }
                            else {
                                this.knockbackDistance = 0.0f;
                            }
                        }
                    }
                    else {
                        // Airborne, hitTimer keeps falling below zero so airHeight shrinks;
                        // landing clamps it to 0, and a lying tier 2 mob stands up.
                        this.hitTimer -= this.frameSpeed;
                        this.airHeight += this.hitTimer;
                        this.knockbackFrames = 0;
                        if (this.airHeight <= 0.0f) {
                            this.airHeight = 0.0f;
                            if (this.isLying() && this.tier == 2) {
                                this.reset();
                            }
                        }
                    }
                    this.height = scale2 * this.airHeight;
                    if (!this.knockedBack && this.height > 0.0f && (this.isHit() || this.isWaiting() || this.state == 6)) {
                        this.knockedBack = true;
                    }
                    if (b) {
                        final boolean b2 = this.entityId == SpriteManager.getInstance().getPlayerId();
                        // Knockback is added to the x velocity: moveVector x 3, facing 0 and
                        // knockbackDistance 8 give -5.
                        float n11 = this.moveVector[0] + ((this.facing == 0) ? (-this.knockbackDistance) : this.knockbackDistance);
                        final float posX2 = this.posX;
                        final float posY2 = this.posY;
                        // The local player moves through CollisionGrid with the player scroll
                        // bounds; if the rounded position did not change while walking to a
                        // target, that counts as arrival.
                        if (b2) {
                            final int round = Math.round(this.posX);
                            final int round2 = Math.round(this.posY);
                            CollisionGrid.getInstance().moveEntity(this, n11, this.moveVector[1], TileMap.getInstance().getScrollStart(true), TileMap.getInstance().getScrollLimit(true));
                            if (round == Math.round(this.posX) && round2 == Math.round(this.posY) && this.moving) {
                                this.moving = false;
                                this.returnToStand();
                                if (this.sendMove) {
                                    GameRegistry.getInstance().getSession().setEntityShort(this.entityId, this.targetX, this.targetY);
                                }
                            }
                        }
                        else {
                            // Other mobs are checked per axis against 32-unit tiles: x tests the
                            // leading edge at half the width, y tests the centre column. With posX
                            // 100, x velocity 5 and width 20, tile column (105 + 10) / 32 = 3 is
                            // tested. A blocked axis is zeroed and reported as 3 or 4 for x and 1
                            // or 2 for y.
                            final CollisionGrid instance = CollisionGrid.getInstance();
                            final float n12 = this.moveVector[1];
                            final int scrollStart = TileMap.getInstance().getScrollStart(false);
                            final int scrollLimit = TileMap.getInstance().getScrollLimit(false);
                            final GameSession session3 = GameRegistry.getInstance().getSession();
                            final int n13 = (int)(this.posX / 32.0f);
                            final int n14 = (int)(this.posY / 32.0f);
                            if (n11 != 0.0f) {
                                final float n15 = this.posX + n11;
                                if (instance.isBlocked((int)(n15 + ((n11 > 0.0f) ? (this.width / 2) : (-(this.width / 2)))) / 32, n14)) {
                                    session3.notifyBlocked(this.entityId, (n11 < 0.0f) ? (byte)3 : (byte)4);
                                    n11 = 0.0f;
                                }
                            }
                            float n16 = n12;
                            if (n12 != 0.0f && instance.isBlocked(n13, (int)((this.posY + n12) / 32.0f))) {
                                session3.notifyBlocked(this.entityId, (n12 < 0.0f) ? (byte)1 : (byte)2);
                                n16 = 0.0f;
                            }
                            this.posX += n11;
                            this.posY += n16;
                            // Keep the mob inside the scrollable area
                            if (n11 != 0.0f) {
                                final int n17 = this.width / 2;
                                if (n11 < 0.0f && this.posX - n17 < scrollStart) {
                                    this.posX = scrollStart + n17;
                                    session3.notifyBlocked(this.entityId, (byte)3);
                                }
                                else if (this.posX + n17 > scrollLimit) {
                                    this.posX = scrollLimit - n17;
                                    session3.notifyBlocked(this.entityId, (byte)4);
                                }
                            }
                            // posY is capped at 800 and reported as blocked with code 2.
                            if (n16 != 0.0f && this.posY > 800.0f) {
                                this.posY = 800.0f;
                                session3.notifyBlocked(this.entityId, (byte)2);
                            }
                        }
                        // screenX and screenY follow the same per-frame delta; getHitBox uses them
                        // when GameConfig.enableTest is set.
                        this.screenX = (int)(this.screenX + (this.posX - posX2));
                        this.screenY = (int)(this.screenY + (this.posY - posY2));
                    }
                    // An activated mob becomes a corpse as soon as it is found standing.
                    if (this.active && this.isStanding() && !this.removed) {
                        this.transformToCorpse();
                    }
                }
                final int frameCount = this.sprite.getFrameCount(this.animName);
                // Whether the animation has ended is decided before this call's frame step.
                final boolean b3 = frameCount <= this.frame;
                this.applyHits(graphics, n9, n10);
                if (this.currentSkill != null) {
                    // When the player finishes, skill state is cleared, any stored move is
                    // replayed, and the next state is chosen from knockedBack and the current
                    // state.
                    if (this.currentSkill.update(this)) {
                        this.targetId = -1;
                        this.currentSkill = null;
                        this.emitsEffects = false;
                        this.effectDone = false;
                        this.busy = false;
                        this.variant = 0;
                        if (this.pendingMove[0] != 0 && this.pendingMove[1] != 0) {
                            this.tryMove(this.pendingMove[0], this.pendingMove[1]);
                            this.pendingMove[1] = 0;
                            this.pendingMove[0] = 0;
                        }
                        // A lifted mob leaves hit state 3 for 6 and skill state 2 for 11.
                        if (this.knockedBack) {
                            this.knockedBack = false;
                            if (this.state == 3) {
                                this.setState((byte)6);
                            }
                            else if (this.state == 2) {
                                this.setState((byte)11);
                            }
                        }
                        else if (this.state == 6) {
                            // After state 6, an active mob is launched again, the local player
                            // waits 0 calls and others wait 10.
                            if (this.active) {
                                this.startFlyHit();
                            }
                            else if (this.entityId == SpriteManager.getInstance().getPlayerId()) {
                                this.startWait(0);
                            }
                            else {
                                this.startWait(10);
                            }
                        }
                        else {
                            this.reset();
                        }
                    }
                    if (this.delayFrames > 0) {
                        --this.delayFrames;
                    }
                    else {
                        ++this.frame;
                    }
                }
                else if (this.delayFrames > 0) {
                    --this.delayFrames;
                }
                else if (b3) {
                    // A removed mob whose corpse animation ended is torn down once: all triggers
                    // fire, the session selects and deselects it, motion stops and the tile map
                    // releases it.
                    if (this.removed) {
                        if (this.updating) {
                            for (int n19 = 0; n19 < this.effects.size(); ++n19) {
                                ((Trigger)this.effects.get(n19)).fire(this);
                            }
                            final GameSession session4 = GameRegistry.getInstance().getSession();
                            session4.selectEntity(this.entityId);
                            this.updating = false;
                            this.moveVector[1] = 0.0f;
                            this.moveVector[0] = 0.0f;
                            session4.deselectEntity(this.entityId);
                            TileMap.getInstance().releaseTarget(this);
                        }
                    }
                    else {
                        // Looping animations restart at 0. Non-looping ones are clamped to the end
                        // and stepped past it, so this branch runs on every later call until the
                        // state changes. Transitions happen only on the ground.
                        this.frame = frameCount;
                        if (this.animLoop) {
                            this.frame = 0;
                        }
                        else {
                            if (this.height == 0.0f) {
                                // At the end of a hit, a knocked-back mob falls, an active one is
                                // launched, and others wait knockbackFrames + 10 calls.
                                if (this.state == 3) {
                                    if (this.knockedBack) {
                                        this.startFall();
                                        this.knockedBack = false;
                                    }
                                    else if (this.active) {
                                        this.startFlyHit();
                                    }
                                    else {
                                        this.startWait(this.knockbackFrames + 10);
                                    }
                                }
                                else if (this.state == 11) {
                                    this.reset();
                                }
                                else if (this.state == 6) {
                                    this.startFall();
                                }
                                else if (this.state == 10) {
                                    if (this.waitTimer == 0) {
                                        this.reset();
                                    }
                                    --this.waitTimer;
                                }
                                else if (this.isWaiting()) {
                                    // A knocked-back waiting mob skips the rest of its wait and
                                    // falls.
                                    if (this.knockedBack) {
                                        this.waitTimer = 0;
                                    }
                                    if (this.waitTimer == 0) {
                                        if (this.knockedBack) {
                                            this.knockedBack = false;
                                            this.startFall();
                                        }
                                        else {
                                            this.reset();
                                        }
                                    }
                                    --this.waitTimer;
                                }
                                else if (this.isKnockedDown()) {
                                    // After the knocked-down countdown, an active mob becomes a
                                    // corpse and any other mob stands up with a notice.
                                    if (this.waitTimer == 0) {
                                        if (this.active) {
                                            this.transformToCorpse();
                                        }
                                        else {
                                            this.reset();
                                            session2.notifyStandUp(this.entityId);
                                        }
                                    }
                                    --this.waitTimer;
                                }
                                else if (this.state == 5) {
                                    // A finished fall leads to the knocked-down state 13 for 5
                                    // calls.
                                    this.waitTimer = 5;
                                    this.animLoop = false;
                                    this.setState((byte)13);
                                    this.moveVector[1] = 0.0f;
                                    this.moveVector[0] = 0.0f;
                                }
                                else if (this.isLying()) {
                                    if (this.height == 0.0f) {
                                        this.reset();
                                    }
                                }
                                else {
                                    this.reset();
                                }
                            }
                        }
                        ++this.frame;
                    }
                }
                else {
                    ++this.frame;
                }
                // Triggers are polled every call on both paths, with or without a running skill.
                for (int n20 = 0; n20 < this.effects.size(); ++n20) {
                    if (((Trigger)this.effects.get(n20)).tryFire(this)) {
                        this.effects.remove(n20);
                    }
                }
                return;
            }
            // Countdown branch: hits still advance, and a nonzero offsetY slides the mob toward
            // positive x when facing is 0, the opposite way from knockback.
            --this.offsetX;
            this.applyHits(graphics, n, n2);
            if (this.offsetY != 0) {
                boolean b4 = false;
                if (this.entityId == SpriteManager.getInstance().getPlayerId()) {
                    b4 = true;
                }
                if (this.facing == 0) {
                    CollisionGrid.getInstance().moveEntity(this, this.offsetY, 0.0f, TileMap.getInstance().getScrollStart(b4), TileMap.getInstance().getScrollLimit(b4));
                }
                else {
                    CollisionGrid.getInstance().moveEntity(this, -this.offsetY, 0.0f, TileMap.getInstance().getScrollStart(b4), TileMap.getInstance().getScrollLimit(b4));
                }
            }
        }
    }

    /**
     * Walks toward a target and reports progress to the session. Facing follows the sign of the x
     * distance and is unchanged when the target is straight above or below; nothing happens unless
     * canTakeInput allows it.
     */
    public final void moveTowards(final short n, final short n2) {
        if (this.canTakeInput()) {
            this.moveSpeed = this.baseSpeed;
            this.moving = true;
            this.sendMove = true;
            this.targetX = n;
            this.targetY = n2;
            final int n3 = (int)(this.targetX - this.posX);
            if (n3 > 0) {
                this.direction = 0;
            }
            else if (n3 < 0) {
                this.direction = 4;
            }
            this.setState((byte)1);
        }
    }

    @Override
    public final void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final int getHitHeight() {
        return (int)(this.hitHeight * this.scale);
    }

    @Override
    public final void renderShadow(final Renderer graphics, final int n, final int n2, final int n3, final int n4) {
        if (this.spawned && this.updating) {
            final GameSession session = GameRegistry.getInstance().getSession();
            this.sprite = MapManager.getInstance().getAnimation(this.animationId);
            session.offsetEntity(this.entityId, (int)this.posX - n, (int)((this.posY - n2) * 9.0f / 10.0f));
            final int posX = (int)((this.posY - n2 - this.height) * 9.0f / 10.0f);
            float scale = this.scale;
            if (this.sprite.getKey() == 12002) {
                scale = 0.5f;
                this.animName = "STAND";
            }
            this.sprite.drawEffect(this.brightness, this.opacity, this.glow, this.tint, scale, this.highlighted, this.variant, graphics, this.animName, this.facing, this.frame, (int)this.posX - n + n3, posX + n4);
            session.attackEntity(this.entityId, (int)this.posX - n + n3, posX - (int)(this.hitHeight * scale) + n4, posX);
            if (this.activeHits.size() > 0) {
                for (int n5 = 0; n5 < this.activeHits.size(); ++n5) {
                    ((Projectile)this.activeHits.get(n5)).draw(graphics, n, n2);
                }
                return;
            }
        }
    }

    /**
     * A frozen mob rejects input and skips the full hit reaction in castSkill.
     */
    public final void setFrozen(final boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Applies directional input n, n2 and returns whether it was accepted.
     */
    public final boolean tryMove(final int n, final int n2) {
        final float scale = this.scale;
        this.nextDirection = Controllers.getMotionCalculator().directionFor(this.direction, n);
        // During a skill, the mob turns and mirrors its current x velocity even when the input
        // itself is rejected.
        if (this.state == 2 && this.state != 9) {
            this.direction = this.nextDirection;
            if (this.direction == 0) {
                this.moveVector[0] = Math.abs(this.moveVector[0]);
            }
            else {
                this.moveVector[0] = -Math.abs(this.moveVector[0]);
            }
        }
        final boolean canTakeInput = this.canTakeInput();
        if (canTakeInput) {
            // An accepted input is stored for replay and cancels any walk to a target, and the
            // frame restarts only when walking begins.
            this.pendingMove[0] = n;
            this.pendingMove[1] = n2;
            if (this.moving) {
                this.moving = false;
            }
            this.moveSpeed = this.baseSpeed;
            this.direction = this.nextDirection;
            if (this.state != 1) {
                this.setState((byte)1);
                this.frame = 0;
            }
            Controllers.getMotionCalculator().computeScaledVelocity(this.moveSpeed * scale, n, n2, this.moveVector);
        }
        return canTakeInput;
    }

    /**
     * Same as moveTowards except that sendMove is cleared, so no target or positions are reported
     * while walking.
     */
    public final void dashTo(final short w, final short h) {
        if (this.canTakeInput()) {
            this.moveSpeed = this.baseSpeed;
            this.moving = true;
            this.sendMove = false;
            this.targetX = w;
            this.targetY = h;
            final int n = (int)(this.targetX - this.posX);
            if (n > 0) {
                this.direction = 0;
            }
            else if (n < 0) {
                this.direction = 4;
            }
            this.setState((byte)1);
        }
    }

    /**
     * Enters the lying state; a tier 2 mob starts 800 units up, and render drops it until it lands
     * and stands.
     */
    public final void collapse() {
        this.setState((byte)14);
        if (this.tier == 2) {
            this.airHeight = 800.0f;
            this.height = this.airHeight;
        }
    }

    public final void setTile(final int tileRow, final int tileCol) {
        this.tileRow = tileRow;
        this.tileCol = tileCol;
    }

    public final void setSpawned(final boolean spawned) {
        // Collapse runs only on the transition from unspawned to spawned.
        if (!this.spawned && spawned) {
            this.collapse();
        }
        this.spawned = spawned;
    }

    /**
     * Once active, the mob becomes a corpse the next time render finds it standing, and canAct
     * stops returning true unless busy is set.
     */
    public final void activate() {
        this.spawnTime = System.currentTimeMillis();
        this.active = true;
        TileMap.getInstance().unregisterTarget(this);
    }

    /**
     * Switches to animation 12002 and marks the mob removed, so the end of that animation tears it
     * down.
     */
    public final void transformToCorpse() {
        this.removed = true;
        this.currentSkill = null;
        this.animationId = 12002;
        this.sprite = MapManager.getInstance().getAnimation(this.animationId);
        this.animName = "STAND";
        this.frame = 0;
    }

    /**
     * A box centred on the position, width times scale wide and 32 times scale tall: posX 100,
     * posY 200, width 20 and scale 1 give 90, 184, 110, 216.
     */
    public final PooledRect getHitBox() {
        int n;
        int n2;
        if (GameConfig.enableTest) {
            n = this.screenX;
            n2 = this.screenY;
        }
        else {
            n = (int)this.posX;
            n2 = (int)this.posY;
        }
        final int n3 = this.width / 2;
        final float scale = this.scale;
        this.hitBox.set((int)(n - n3 * scale), (int)(n2 - 16.0f * scale), (int)(n + n3 * scale), (int)(n2 + 16.0f * scale));
        return this.hitBox;
    }

    public final PooledRect getBounds() {
        // A fixed 32 by 32 box standing on the position, ignoring scale: posX 100 and posY 200
        // give 84, 168, 116, 200.
        this.hitBox.set((int)this.posX - 16, (int)this.posY - 32, (int)this.posX + 16, (int)this.posY);
        return this.hitBox;
    }

    public final int getFrameWidth() {
        return (int)(this.scale * this.sprite.getOffsetX(this.animName, this.frame));
    }

    public final int getFrameHeight() {
        return (int)(this.scale * this.sprite.getOffsetY(this.animName, this.frame));
    }

    public final void startDying() {
        this.setState((byte)7);
        this.moveVector[1] = 0.0f;
        this.moveVector[0] = 0.0f;
    }

    public final boolean canAct() {
        // busy alone makes this true; otherwise it needs a spawned, inactive, unfrozen, grounded
        // mob outside the countdown, in state 0, 1 or 7.
        return this.busy || (this.spawned && !this.active && !this.frozen && !(this.height > 0.0f) && this.offsetX <= 0 && (this.isDying() || this.isStanding() || this.isWalking()));
    }

    /**
     * Invulnerability lasts 500 ms from makeInvulnerable(). The flag clears itself on the first
     * check after that.
     */
    public final boolean isInvulnerable() {
        this.invulnerable = (this.invulnerable && System.currentTimeMillis() < this.invulnerableUntil);
        return this.invulnerable;
    }

    public final boolean canBeHit() {
        // An active mob can be hit only in state 0, 1 or 7; falling or knocked-down mobs can be
        // hit only when interactive and inactive.
        return this.spawned && !this.removed && (!this.active || this.isStanding() || this.isWalking() || this.isDying()) && (this.state != 5 && !this.isKnockedDown() || (this.interactive && !this.active)) && this.offsetX <= 0;
    }

    public final boolean canTakeInput() {
        // Unlike canAct, this ignores busy and active but also requires the mob not removed and
        // still updating.
        return !this.removed && this.spawned && !this.frozen && this.updating && !(this.height > 0.0f) && this.offsetX <= 0 && (this.isDying() || this.isStanding() || this.isWalking());
    }

    public final boolean isSpawned() {
        return this.spawned;
    }

    public final void clearEffects() {
        // Returns the shared rect to its pool and recycles every pending hit effect.
        this.hitBox.recycle();
        for (int n = 0; n < this.activeHits.size(); ++n) {
            ((Projectile)this.activeHits.get(n)).recycle();
        }
        this.activeHits.clear();
    }

    /**
     * Only walking or state 7 return to standing, and only then is completeEntity sent to the
     * session.
     */
    public final void returnToStand() {
        if (this.isDying() || this.isWalking()) {
            this.setState((byte)0);
            this.frame = 0;
            this.moveVector[1] = 0.0f;
            this.moveVector[0] = 0.0f;
            this.moving = false;
            TileMap.getInstance().checkTriggers(this);
            GameRegistry.getInstance().getSession().completeEntity(this.entityId);
        }
    }

    public final void recover() {
        // After a skill from useSkill, recovery uses state 11; otherwise it uses state 6.
        if (this.hitType == 2) {
            this.setState((byte)11);
        }
        else {
            this.setState((byte)6);
        }
    }

    public final void makeInvulnerable() {
        this.invulnerable = true;
        this.invulnerableUntil = System.currentTimeMillis() + 500L;
    }

    public final boolean isKnockedDown() {
        return this.state == 13;
    }
}
