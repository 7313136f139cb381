/*
 * Drives one battle unit automatically, one tick per onFrame call. On the first frame it captures
 * the unit, its spell ids and a per-spell cooldown array. After that, each tick steers in a random
 * direction or walks beside the target while resumeAt has not passed. Once it has passed, the tick
 * tests the chosen spell's attack area against the target's hit box and casts when they overlap.
 * After a cast, level mode picks the spell whose type matches the next level; otherwise a weighted
 * random pick follows. Subclasses supply the timings, repeat count, fallback rule and hooks.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.hud.ProductListDialog;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ScrollListener;
import com.ralbero.battle.unit.ViewCallback;
import com.ralbero.battle.round.BattleRound;
import com.ralbero.game.GameRegistry;
import com.ralbero.geom.Rect;

/**
 * Shared base for the auto-battle tasks. Each onFrame call is one tick: it picks a weighted
 * action, walks the player into range, then queues the action on the target.
 */
public abstract class BaseAutoTask implements ViewCallback{
	// 八个方向的位移分量
	final int[] dx;
	/**
	 * The tables pair up as eight directions, for example index 1 gives (1, 1), index 2 gives (0,
	 * 1) and index 6 gives (0, -1); clickOffset indexes both with the rolled direction.
	 */
	final int[] dy;
	protected int[] actionIds;
	
	/**
	 * Time in milliseconds before which the task only moves; once it has passed, a new action may
	 * be picked.
	 */
	long resumeAt;

	private boolean waiting;
	private long waitUntil;

	boolean pickPending;
	/**
	 * Earliest cast time for each spell, parallel to actionIds; performClick sets an entry to now
	 * plus that spell's getMana value.
	 */
	protected long[] cooldownUntil;
	/**
	 * Casts allowed before a new resume is scheduled, taken from pickIndex at pick time and
	 * compared against actionCount.
	 */
	private int maxRepeats;
	int actionCount;
	private int chosenIndex;

	protected BattleUnit target;
	protected BattleUnit player;

	private boolean fallbackMode;
	protected int failCount;
	private long lastActionTime;
	/**
	 * Attack area of the chosen spell as x offset, y offset, width and height; performClick and
	 * onToggle clear it so the next spell's area is loaded.
	 */
	short[] bounds;
	protected short[] playerPos;
	private int pendingIndex;
	private byte pendingFacing;
	boolean firstAttempt;
	private short[] targetBounds;
	/**
	 * Frames left before onInit runs again with the target cleared; it is reset to 10, so onInit
	 * runs once every eleven frames.
	 */
	private int retryTicks;
	boolean levelMode;
	int level;
	int levelStep;
	int direction;
	
	private boolean delayed;
	private long delayUntil;

	public BaseAutoTask() {
		dx = new int[8];
		dx[0] = 1;
		dx[1] = 1;
		dx[3] = -1;
		dx[4] = -1;
		dx[5] = -1;
		dx[7] = 1;

		dy = new int[8];
		dy[1] = 1;
		dy[2] = 1;
		dy[3] = 1;
		dy[5] = -1;
		dy[6] = -1;
		dy[7] = -1;
	}

	final void clickAt(short x, short y) {
		player.tryMove(x, y);
	}
	
	abstract long getDelay();

	@Override
	public void onBlocked(byte side) {
		if(pickPending){
			rollDirection();
		}

	}
	protected abstract void onInit();

	/**
	 * The null check on player passes only before the first frame, so its setup runs once.
	 */
	@Override
	public final void onFrame(BattleUnit selected) {
		if (player == null) {
			player = selected;
			scheduleResume(System.currentTimeMillis() + getDelay());
			selected.setStateListener((ScrollListener) null);
			actionIds = selected.getSpellIds();
			cooldownUntil = new long[actionIds.length];
		}
		long now = System.currentTimeMillis();
		playerPos = selected.getPosition();
		// The target is dropped before onInit, so unless onInit sets a new one the frame ends at
		// the null check below.
		if(retryTicks == 0){
			retryTicks = 10;
			target = null;
			onInit();
		}else{
			retryTicks--;
		}

		if(target == null){
			selected.refreshState();
			return;
		}
		// While a delayed first cast is pending, nothing else runs; once delayUntil passes, the
		// stored index and facing are cast.
		if(delayed){
			selected.refreshState();
			if(now >= delayUntil){
				// 发动延迟的连击
				performClick(pendingIndex, pendingFacing, true);
				delayed = false;
			}
			return;
		}
		// A target that is knocked down and not paused pushes resumeAt forward every frame, so the
		// task keeps moving instead of picking.
		if(target.isKnockedDown() && !target.isPaused()){
			scheduleResume(System.currentTimeMillis() + getDelay());
		}
		// After resumeAt, an action and a repeat limit are picked once per schedule because
		// pickPending is cleared here; before it, the task walks beside the target in fallback
		// mode or steers.
		if (now > resumeAt && target != null) {
			if (pickPending && !waiting) {
				// 随机选择一个动作
				pickPending = false;
				chosenIndex = pickRandomAction();
				maxRepeats = pickIndex();
			}
			
		} else {
			if (fallbackMode) {
				moveAway();
			} else {
				clickOffset();
			}
		}

		if (target != null) {
			targetBounds = target.getPosition();
			if (waiting && now > waitUntil) {
				waiting = false;
				scheduleResume(getDelay() + now);
			}
		

			// Acting needs a picked action and more than getWaitTime since the last cast; reaching
			// maxRepeats schedules a new resume, which also resets actionCount.
			if (!pickPending 
					&& !waiting 
					&& now - lastActionTime > getWaitTime()) {
				if (actionCount >= maxRepeats) {
					scheduleResume(System.currentTimeMillis() + getDelay());
				} else if(selected.isReady()){	
						byte facing = pickFacing();
						if(target.isAlive() && chosenIndex >= 0){
							if(hitTest(facing)){
								if(firstAttempt){
									// 首次发动攻击，延迟发动连击
									int index = chosenIndex;
									delayed = true;
									// getMaxAttempts is used as a delay in milliseconds, so a
									// value of 300 fires the cast on the first frame at least 300
									// ms later.
									long d = getMaxAttempts();
									delayUntil = System.currentTimeMillis() + d;
									pendingIndex = index;
									pendingFacing = facing;
									fallbackMode = false;
									firstAttempt = false;
									
								}else{
									performClick(chosenIndex, facing, false);
									fallbackMode = false;
								}
								
								// Each hit advances level, then the first spell with a nonzero
								// cooldown and a type equal to the new level is searched for in
								// order. If none exists, the fallback pick is tried when allowed;
								// otherwise the chain restarts at index 0.
								if(levelMode){
									levelStep = 4;
									level++;
									// 查找下一个level的连击动作
									int index = -1;
									for(int i=0; i<actionIds.length;i++){
										Spell spell = SpellCache.getInstance().getSpell(actionIds[i]);
										if(spell.getCooldown() != 0 && spell.getType() == level){
											index = i;
											break;
										}
									}
									
									chosenIndex = index;
									if(chosenIndex != -1){
										waiting = false;
										fallbackMode = false;
										pickPending = false;
									}
									else if(canUseFallback()){
										chosenIndex = pickFallbackAction();
										pickPending = false;
										waiting = false;
										fallbackMode = false;
										levelMode = false;
									}else{
										// 回到第一个(level = 1)
										level = 1;
										chosenIndex = 0;
										pickPending = false;
										waiting = false;
										fallbackMode = false;
									}
									
								}else{
									// 随机挑选下一个动作
									chosenIndex = pickRandomAction();
									pickPending = false;
									waiting = false;
									fallbackMode = false;
									levelMode = false;
								}
							}else{
								// Out of range: walk beside the target, which also resets
								// actionCount and re-arms firstAttempt.
								moveAway();
							}
						}else{
							// A dead target or no usable action (index -1) waits getRetryDelay
							// before picking again.
							scheduleResume(System.currentTimeMillis() + getRetryDelay());
						}
				}

			}


			onAfterClick();
		}
	}

	long getRetryDelay(){
		return getDelay();
	}

	abstract void onAfterClick();

	protected long getTimeout(){
		return 5000L;
	}

	/**
	 * Besides setting the time, re-arms picking, resets the cast count and rolls a new steering
	 * direction for the frames before resumeAt.
	 */
	public final void scheduleResume(long timeMillis) {
		this.resumeAt = timeMillis;
		pickPending = true;
		actionCount = 0;
		rollDirection();
	}

	/**
	 * Faces the target, sends the round for the spell and starts its cooldown. It also counts the
	 * cast, clears failCount, stamps lastActionTime for the getWaitTime gate and drops bounds so
	 * the next spell's area is loaded.
	 */
	void performClick(int index, byte facing, boolean endRound) {
		actionCount++;
		player.setDirection(facing, true);
		int spellId = actionIds[index];
		BattleRound action = BattleRound.create(player.getUnitId(), spellId, facing);
		Spell spell = SpellCache.getInstance().getSpell(spellId);
		cooldownUntil[index] = System.currentTimeMillis() + spell.getMana();
		player.attack(action, target);
		
		if(GameManager.getInstance().getState().getSceneId() == 110001
				&& player == GameManager.getInstance().getPlayerStats().getPlayer()){
			ProductListDialog.isOpen();
		}
		
		this.failCount = 0;
		lastActionTime = System.currentTimeMillis();
		bounds = null;
	}

	abstract int pickIndex();

	/**
	 * Resets timing so the next frame can pick at once; turning on clears failCount, and turning
	 * off counts one failure.
	 */
	@Override
	public final void onToggle(boolean on) {
		resumeAt = 0;
		waitUntil = 0;
		pickPending = true;
		bounds = null;
		lastActionTime = System.currentTimeMillis();
		waiting = false;
		if (on) {
			failCount = 0;
		} else {
			failCount++;
		}
	}

	// 移动到目标附近
	void moveAway() {
		firstAttempt = true;
		actionCount = 0;
		if (bounds == null) {
			loadBounds();
		}
		// Walks to 20 units on the player's side of the target, so player x 300 and target x 200
		// give x 220. The y value puts the vertical middle of the attack area on the target's y.
		short x = (short) (playerPos[0] > targetBounds[0] ? targetBounds[0] + 20 : targetBounds[0] - 20);
		short y = (short) (targetBounds[1] - (bounds[1] 
				+ bounds[3] / 2));

		clickAt(x, y);
	}

	abstract boolean canUseFallback();

	protected abstract long getWaitTime();
	/**
	 * Steers one step in the rolled direction and, like moveAway, resets actionCount and re-arms
	 * firstAttempt.
	 */
	public void clickOffset() {
		firstAttempt = true;
		actionCount = 0;
		player.steer(
				dx[direction], 
				dy[direction]);
	}


	@Override
	public final void onStandUp() {
		tick();
	}

	@Override
	public final void onRelease() {}

	abstract int getMaxAttempts();

	int pickFallbackAction() {
		int index = 0;
		levelStep = 0;
		// 从第4个之后的动作中随机选择
		int randomIndex = (int) ((actionIds.length - 4) * Math.random()) + 4;
		if(randomIndex < actionIds.length){
			index = randomIndex;
		}
		Spell spell = SpellCache.getInstance().getSpell(actionIds[index]);
		// The pick is returned only when HP, action points and cooldown all allow it; otherwise -1
		// tells the caller there is no action.
		if (player.getHpValue() >= spell.getHitRate() && player.getActionPoints() >= spell.getCastDelay()
				&& System.currentTimeMillis() > cooldownUntil[index]) {
			return index;
		}else{
			return -1;
		}
	}

	boolean hitTest(byte facing) {
		Rect rect = Rect.obtain();
		if (bounds == null) {
			loadBounds();
		}
		// 按朝向计算攻击范围
		if (facing == 0) {
			rect.set(bounds[0] + playerPos[0], bounds[1] + playerPos[1], bounds[2], bounds[3]);
		} else {
			// Facing 4 mirrors the area to the player's left: offset 10, width 50 and player x 100
			// give a rect from x 40 to 90.
			rect.set(playerPos[0] - bounds[0] - bounds[2], bounds[1] + playerPos[1], bounds[2], bounds[3]);
		}
		int[] targetRect = target.getHitBox();
		boolean hit = rect.intersects(targetRect[0], targetRect[1], targetRect[2], targetRect[3]);
		rect.recycle();
		return hit;
	}

	// 按权重随机选择一个可用动作
	protected int pickRandomAction() {
		short[] hitFlags = player.getSpellWeights();
		// Each skipped weight is subtracted from the key. With weights 3000 and 5000, key 4000
		// fails the first, drops to 1000 and picks index 1. A spell skipped for HP or cooldown
		// still uses up its weight.
		int key = (int) (Math.random() * 10000);

		for (int i = 0; i < hitFlags.length; i++) {
			Spell spell = SpellCache.getInstance().getSpell(actionIds[i]);
			if (player.getHpValue() >= spell.getHitRate()
					&& key <= hitFlags[i] && System.currentTimeMillis() > cooldownUntil[i]) {

				return i;
			} else {
				key -= hitFlags[i];
			}
		}

		return -1;
	}

	/**
	 * Casts the fallback pick right away, facing the target, when one is allowed.
	 */
	final void performFallbackAction() {
		int index = pickFallbackAction();
		if (index >= 0) {
			performClick(index, pickFacing(), true);
		}
	}

	final void rollDirection() {
		direction = (int) (Math.random() * 8);
	}
	final void loadBounds() {
		// Width is cut to 80 percent, then widened so the far edge reaches at least 60; offset 10
		// with width 40 becomes 32 and then 50.
		bounds = GameRegistry.getInstance().getFacade().getAttackArea(actionIds[chosenIndex]);
		bounds[2] = (short) (bounds[2] * 0.8f);
		if(bounds[0] + bounds[2] < 60){
			bounds[2] = (short)(60 - bounds[0]);
		}
	}
	private byte pickFacing() {
		// Returns 0 when the target is to the player's right and 4 otherwise, matching the two
		// branches of hitTest.
		return targetBounds[0] > playerPos[0]  ? (byte) 0 : 4;
	}

	abstract void tick();

}
