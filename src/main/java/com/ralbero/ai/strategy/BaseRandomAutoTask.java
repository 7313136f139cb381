/*
 * Drives a battle unit like the sibling task, but every direction and weight roll comes from a
 * Random built from the constructor's seed. Each onFrame tick moves or steers until resumeAt,
 * picks a weighted action once, then tests the spell's attack area against the target's hit box. A
 * hit casts. A miss keeps approaching until getEscapeDelay has passed, then casts anyway if
 * canUseFallback allows or reschedules. After a cast, waiting holds the task until the action's
 * duration plus a delay has elapsed.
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

import java.util.Random;

public abstract class BaseRandomAutoTask implements ViewCallback {

	protected long resumeAt;

	private long lastClickTime;

	/**
	 * Set by every cast; while it is true, onFrame only watches waitUntil and then schedules the
	 * next resume.
	 */
	boolean waiting;
	long waitUntil;

	protected int chosenIndex;
	protected int[] actionIds;
	protected long[] cooldownUntil;

	protected BattleUnit player;
	protected BattleUnit target;
	protected int errorCount;
	private long lastActionTime;
	short[] targetBounds;
	short[] targetPos;
	protected short[] playerPos;
	/**
	 * Time the current action was picked; approaches are retried until getEscapeDelay has passed
	 * since then.
	 */
	private long retryStart;

	abstract float getDelayScale();

	long getRetryDelay() {
		return player.getRetryDelay();
	}

	abstract void onStart();

	protected abstract long getTimeout();

	@Override
	public void onBlocked(byte side) {
		if (pickPending) {
			rollDirection();
		}

	}

	/**
	 * Frames left before onInit runs again, reloaded from getMaxRetries; unlike the sibling, the
	 * target is not cleared here.
	 */
	private int retryTicks;
	boolean levelMode;
	int level;

	/**
	 * Only sets the time, re-arms picking and rolls a direction; there is no cast count to reset.
	 */
	protected final void scheduleResume(long timeMillis) {
		this.resumeAt = timeMillis;
		pickPending = true;
		rollDirection();
	}

	private boolean pickPending;
	protected boolean fallbackMode;
	// 八个方向的位移分量
	private final int[] dx;
	private final int[] dy;
	int direction;

	private byte pickFacing() {
		return targetPos[0] > playerPos[0] ? (byte) 0 : 4;
	}
	private void rollDirection() {
		direction = randomInt(8);
	}

	private final Random random;
	/**
	 * Uses the same eight-direction tables as the sibling; the seed fixes the sequence of every
	 * roll this task makes.
	 */
	public BaseRandomAutoTask(long seed) {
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
		random = new Random(seed);
	}
	public final int randomInt(int bound) {
		return random.nextInt(bound);
	}
	final void clickCenter() {
		player.steer(dx[direction], dy[direction]);
	}

	// 按权重随机选择一个可用动作
	protected int pickIndex() {
		short[] hitFlags = player.getSpellWeights();

		// Unlike the sibling, this pick also requires enough action points. With weights 2000 and
		// 3000 and key 2500, index 0 fails, the key falls to 500 and index 1 is chosen.
		int key = nextRandom();
		for (int i = 0; i < hitFlags.length; i++) {
			Spell spell = SpellCache.getInstance().getSpell(actionIds[i]);
			if (player.getHpValue() >= spell.getHitRate()
					&& player.getActionPoints() >= spell.getCastDelay()
					&& key <= hitFlags[i] && System.currentTimeMillis() > cooldownUntil[i]) {
				return i;
			} else {
				key -= hitFlags[i];
			}
		}
		return -1;
	}

	public long getClickDelay(){
		return player.getClickDelay();
	}

	/**
	 * Casts with the click delay rather than the second-click wait and leaves fallback mode, so
	 * the next approach steers instead of walking to the target.
	 */
	void clickSlot(byte facing, int index) {
		performClick(index, facing, false);

		fallbackMode = false;
	}

	void performClick(int index, byte facing, boolean secondClick) {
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
		
		this.errorCount = 0;
		lastClickTime = System.currentTimeMillis();
		// The wait covers the action's duration plus getWaitTime for a second click or
		// getClickDelay otherwise; a duration of 600 with a click delay of 200 holds the task for
		// 800 ms.
		waitUntil = (secondClick ? getWaitTime() : getClickDelay()) + lastClickTime + action.getDuration();
		waiting = true;
		targetBounds = null;
	}

	/**
	 * Clears waiting and resumeAt so picking resumes on the next frame; turning on clears
	 * errorCount, and turning off adds one.
	 */
	@Override
	public final void onToggle(boolean on) {
		resumeAt = 0;
		waitUntil = 0;
		pickPending = true;
		targetBounds = null;
		lastActionTime = System.currentTimeMillis();
		waiting = false;
		if (on) {
			errorCount = 0;
		} else {
			errorCount++;
		}
	}

	int getMaxRetries() {
		return 10;
	}

	public final long getWaitTime() {
		return player.getWaitTime();
	}
	protected final long getEscapeDelay() {
		return player.getEscapeDelay();
	}
	@Override
	public final void onStandUp() {
		onTick();
	}

	abstract void onTick();


	abstract boolean canUseFallback();
	
	final void loadBounds() {
		targetBounds = GameRegistry.getInstance().getFacade().getAttackArea(actionIds[chosenIndex]);
		// Width is scaled by getDelayScale, then widened to reach at least 60; scale 0.5, offset
		// 20 and width 60 give 30, then 40.
		targetBounds[2] = (short) (this.getDelayScale() * targetBounds[2]);
		if(targetBounds[0] + targetBounds[2] < 60){
			targetBounds[2] = (short)(60 - targetBounds[0]);
		}
	}
	abstract void onUpdate();
	/**
	 * 单击指定位置
	 * 
	 * @param x
	 * @param y
	 */
	protected final void clickAt(short x, short y) {
		player.tryMove(x, y);
	}
	
	void onIdle(){
	}

	// 移动到目标附近
	void retryAction(){
		if(targetBounds == null){
			loadBounds();
		}
		// Walks to 20 units on the player's side of the target, with y chosen so the attack area's
		// vertical middle meets the target's y.
		short x = (short) (playerPos[0] > targetPos[0] ? targetPos[0]  + 20 : targetPos[0]  - 20);
		short y = (short) (targetPos[1] - (targetBounds[1] + targetBounds[3]/2));
		clickAt(x, y);
	}

	@Override
	public final void onRelease() {
	}

	protected abstract void onInit();

	/**
	 * Only on the first frame: captures the unit, its spells and cooldown slots, schedules the
	 * first resume and calls onStart.
	 */
	@Override
	public void onFrame(BattleUnit unit) {
		if (this.player == null) {

			this.player = unit;
			scheduleResume(System.currentTimeMillis() + getRetryDelay());
			unit.setStateListener((ScrollListener) null);
			actionIds = unit.getSpellIds();
			cooldownUntil = new long[actionIds.length];

			onStart();
		}
		long now = System.currentTimeMillis();
		playerPos = unit.getPosition();
		if(retryTicks == 0){
			retryTicks = getMaxRetries();
			onInit();
		}else{
			retryTicks--;
		}
		
		if (target != null) {
			targetPos = target.getPosition();
			if (!waiting) {
				onIdle();
				// Before resumeAt, the task walks beside the target in fallback mode or steers;
				// after it, an action is picked once and retryStart starts the escape timer.
				if (now > resumeAt && target != null) {
					if (pickPending) {
						// 随机选择一个动作
						pickPending = false;
						chosenIndex = pickIndex();
						retryStart = now;
					}
				} else if (fallbackMode) {
					retryAction();
				} else {
					clickCenter();
				}
			} else if (now > waitUntil) {
				waiting = false;
				scheduleResume(getRetryDelay() + now);
			}

			// lastActionTime changes only in onToggle, so the getTimeout gate counts from the last
			// toggle.
			if (!pickPending && !waiting && now - lastActionTime > getTimeout() && unit.isReady()) {
				byte facing = pickFacing();
				if(target.isAlive() && chosenIndex >= 0){
					Rect rect = Rect.obtain();
					if (targetBounds == null) {
						loadBounds();
					}
					// 按朝向计算攻击范围
					if (facing == 0) {
						rect.set(targetBounds[0] + playerPos[0], targetBounds[1] + playerPos[1], targetBounds[2], targetBounds[3]);
					} else {
						rect.set(playerPos[0] - targetBounds[0] - targetBounds[2], targetBounds[1] + playerPos[1], targetBounds[2], targetBounds[3]);
					}
					int[] targetRect = target.getHitBox();
					boolean hitTest = rect.intersects(targetRect[0], targetRect[1], targetRect[2], targetRect[3]);
					rect.recycle();
					
					if(hitTest){
						clickSlot(facing, chosenIndex);
						// Looks for the first spell with a nonzero cooldown whose type equals the
						// new level; if there is none, one random spell from index 4 on is tried
						// and level mode ends.
						if(levelMode){
							level++;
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
							}else{
								// 从第4个之后的动作中随机选择
								int randomIndex = randomInt(actionIds.length - 4) + 4;
								Spell spell = SpellCache.getInstance().getSpell(actionIds[randomIndex]);
								if (player.getHpValue() >= spell.getHitRate()
										&& player.getActionPoints() >= spell.getCastDelay()
										&& System.currentTimeMillis() > cooldownUntil[randomIndex]) {
									chosenIndex = randomIndex;
								}else{
									chosenIndex = -1;
								}
								pickPending = false;
								waiting = false;
								fallbackMode = false;
								levelMode = false;
							}
							
						}
					}else if(System.currentTimeMillis() - retryStart < getEscapeDelay()){
						retryAction();
					}else if(canUseFallback()){
						clickSlot(facing, chosenIndex);
					}else{
						scheduleResume(System.currentTimeMillis() + getRetryDelay());
					}
					
				}else{
					scheduleResume(System.currentTimeMillis() + getRetryDelay());
				}
			}
			onUpdate();
		}
	}

	/**
	 * Casts a new weighted pick right away, facing the target, and waits with the second-click
	 * delay.
	 */
	final void performPickedAction() {
		int index = pickIndex();
		if (index >= 0) {
			performClick(index, pickFacing(), true);
		}
	}

	public final int nextRandom() {
		// 获取0-9999的一个随机数
		return random.nextInt(10000);
	}

}
