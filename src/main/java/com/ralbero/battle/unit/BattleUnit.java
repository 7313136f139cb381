/*
 * Holds one battle participant's stats, display labels and combat queues, and mirrors them onto an
 * entity that the game facade keeps under unitId. render creates that entity and pushes the cached
 * tile, speed, scale and flags; after that, some setters, such as setMoveSpeed, forward straight
 * to the facade. startAttack either parks a ScheduledTask on the target's waitingTasks, which
 * drawWaitingTasks or onDeath later fires, or calls performAttack at once. performAttack charges
 * the costs, plays the action and may send a packet. Hits on this unit go into attackQueue through
 * queueAttacked, and its own rounds wait in defendQueue until releaseAttackRound. The phase field
 * blocks steering, new hits and readiness while it is 2.
 */
package com.ralbero.battle.unit;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.battle.control.CombatUtil;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.battle.state.AttackChecker;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.TimedEffect;
import com.ralbero.battle.round.BattleRound;
import com.ralbero.util.misc.KeyValueMap;
import com.ralbero.render.SpriteManager;
import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ScreenManager;
import com.ralbero.cache.ResourceCache;

import java.util.Vector;

public final class BattleUnit {

	/**
	 * Loaded once for the class; drawShadow scales it by the sprite manager's percentage and
	 * centres it on the unit's point.
	 */
	private static Texture shadowImage = DefaultPlatform.getDefault().loadTexture("/images/fw/shadow.png");

	/**
	 * Drawn over the plain shadow for category 3 units whose shadowType is 2, and in mode 6 for
	 * every unit but the local player.
	 */
	public static Texture shadowMonsterImage = DefaultPlatform.getDefault().loadTexture("/images/fw/shadow_monster.png");

	private short startX;

	private short startY;

	private byte direction;

	private boolean turnsToHits;

	private boolean isSilenced;

	private boolean isDead;

	private int entityIndex;

	private String pageKey;

	private Texture portrait;

	/**
	 * Stays false until render has created the facade entity; setMoveSpeed checks it before
	 * forwarding.
	 */
	private boolean entityCreated;

	private long dyingTime;

	private short level;

	private boolean animating;

	private int maxExperience;

	private String subtitleInfo;

	private int bonusCount;

	private int standFrame;

	private int defenseBonus;

	private int speedBonus;

	private int hitBonus;

	private short damageBonus;

	private int critBonus;

	private short critRate;

	private short dodgeRate;

	private int comboCount;

	private int counterValue;

	private int damageReduction;

	private int attackPower;

	private int hitCount;

	private int defensePower;

	/**
	 * Null until allocHitPositions sizes it, so setHitPosition must come after that call and use
	 * an index below its count.
	 */
	private short[] hitXs;

	private short[] hitYs;

	private boolean autoAttack;

	private String unitName;

	private int power;

	private long lastAttackTime;

	private byte moveSpeed;

	private byte shadowType;

	private String titleText;

	private byte vipLevel;

	private int retryDelay;

	private ViewCallback ownerCallback;

	private int waitTime;

	private int clickDelay;

	private int escapeDelay;

	/**
	 * Null until setTargetPos runs, so getTargetPos can return null.
	 */
	private short[] targetPos;

	private boolean focused;

	private int experience;

	private int reservedValue = 0;

	/**
	 * resetState stamps this, and drawUnit shows the hp bar for category 3 units for 3000 ms after
	 * it.
	 */
	private long hitTime = 0L;

	/**
	 * Takes the values 0, 1 and 2: queueAttacked raises 0 to 1, several mark methods set 2, and
	 * resetState, clearStatus and releaseAttackRound return it to 0.
	 */
	private byte phase = 0;

	private int aiType = 0;

	private boolean guarded = false;

	/**
	 * Rounds that hit this unit, keyed by sequence number. queueAttacked adds them and
	 * takeAttackRound removes them.
	 */
	private KeyValueMap attackQueue = new KeyValueMap();

	/**
	 * Rounds this unit performs, keyed by sequence number. performAttack adds them, getDefendRound
	 * reads them and releaseAttackRound removes them.
	 */
	private KeyValueMap defendQueue = new KeyValueMap();

	private boolean focusedDefault;

	private boolean locked = true;

	private byte spawnFlag = 1;

	private short tileX = 0;

	private short tileY = 0;

	private boolean ended = false;

	private int defaultId = 5008001;

	private int maxHp = 1000;

	private int hp = 1000;

	private boolean dying = false;

	private int defaultDelay = 500;

	private boolean showingLabel = false;

	private boolean readyFlag = true;

	/**
	 * The range-box position seen by the previous updateHitFlags call; {0, 0} counts as no
	 * position recorded yet.
	 */
	private short[] lastPos = new short[2];

	private LoopAnimation flashAnim = new LoopAnimation("/ani/ui/12001.ani");

	private long lastMoveTime = 0L;

	private ScrollListener stateListener = null;

	private short maxLaunchers = 0;

	private int mp = 1000;

	private int maxMp = 1000;

	private int actionPoints = 0;

	private int maxActionPoints = 90;

	private Vector listeners = new Vector();

	private boolean moving = false;

	/**
	 * NamedAction entries applied in order by renderLayers and found by name through findAction;
	 * release resets and removes each one.
	 */
	private Vector effects = new Vector();

	private long standUpTime = 0L;

	private boolean pendingReady = false;

	private byte actionType = -1;

	private int hitSound = 0;

	private int deathSound = 0;

	private int stepSound = 0;

	private byte stepFrame = 0;

	/**
	 * Starts as an empty array, so expandSpellSlots and resetSpellWeights work before any
	 * allocation.
	 */
	private int[] spellIds = new int[0];

	private short[] spellWeights = new short[0];

	/**
	 * Each unit makes its own text labels; release disposes them and sets them to null, so they
	 * must not be used after release.
	 */
	private Cursor levelText = DefaultPlatform.getDefault().createTextLabel();

	private Cursor titleCursor = DefaultPlatform.getDefault().createTextLabel();

	private Cursor subtitleImage = DefaultPlatform.getDefault().createTextLabel();

	private String factionName = "";

	/**
	 * Stays -1 until setFactionName meets one of the titles it lists.
	 */
	private int targetIndex = -1;

	private LoopAnimation effectAnim = new LoopAnimation("/ani/ui/12004.ani");

	private byte category = 2;

	private boolean blocked = false;

	private boolean active = true;

	private int speedValue = 100;

	private byte classIndex = -1;

	private boolean pendingSummon = false;

	private boolean pendingRevive = false;

	private int attackDelay = 2000;

	private int hitDelay = 500;

	private int maxCombo = 999;

	private short critDamage = 5000;

	/**
	 * setScale stores a percentage divided by 100, so 75 becomes 0.75; render passes it to the
	 * entity.
	 */
	private float scale = 0.75F;

	private long unitId;

	private short unitType;

	private boolean isPlayer;

	/**
	 * Tasks that other units' startAttack put on this unit as their target; they fire from
	 * drawWaitingTasks once their time passes, or all at once in onDeath.
	 */
	private Vector waitingTasks;

	public BattleUnit(long unitId, short unitType, boolean isPlayer, byte category) {
		this.unitId = unitId;
		this.unitType = unitType;
		this.isPlayer = isPlayer;
		this.category = category;
		waitingTasks = new Vector();
	}

	/**
	 * Floors the result at zero; for example, 30 points minus 50 gives 0.
	 */
	private void reduceActionPoints(int amount) {
		this.actionPoints -= amount;
		if (this.actionPoints < 0)
			this.actionPoints = 0;
	}

	private void reduceHp(int amount) {
		this.hp -= amount;
		if (this.hp < 0)
			this.hp = 0;
	}

	/**
	 * Both branches queue the round in defendQueue and charge this unit the spell's costs before
	 * the action plays. In the attacking state the target must be non-null, because its position
	 * is read without a check; the other branch sends (0, 0) when there is no target.
	 */
	final void performAttack(final BattleRound round, final BattleUnit target, final boolean useRawPosition, final boolean notify) {
		if (GameManager.getInstance().getState().isAttacking()) {
			this.defendQueue.put(round.getSequenceNo(), round);
			Spell spell = SpellCache.getInstance().getSpell(round.getConfigId());
			// Hp drops by the spell's getHitRate value and action points by its getCastDelay
			// value, each floored at zero by its helper.
			reduceHp(spell.getHitRate());
			reduceActionPoints(spell.getCastDelay());
			short[] ownCoords = getPosition();
			short[] targetCoords = target.getPosition();
			GameRegistry.getInstance().getFacade().playAction(this.unitId, round.getSequenceNo(), round.getConfigId(), targetCoords[0], targetCoords[1]);
			// Skips the server report when notify is false, or when this unit is not the local
			// player and is moving. The costs and the played action have already been applied.
			if (!notify||(GameManager.getInstance().getPlayerStats().getPlayer() != this && this.moving)) return;
			// sync both positions and report the attack to the server
			GameRegistry.getInstance().getFacade().moveEntity(this.unitId, getDirectionValue(), ownCoords[0], ownCoords[1]);
			GameRegistry.getInstance().getFacade().moveEntity(target.unitId, target.getDirectionValue(), targetCoords[0], targetCoords[1]);
			// The order of the writes is the payload layout: the local player's hp, the target's
			// id, direction and x, y, then the same for this unit, then the spell id.
			Packet packet = Packet.create(12882);
			packet.getTrailer().writeInt(GameManager.getInstance().getPlayerStats().getPlayer().hp);
			packet.getTrailer().putLong(target.unitId);
			packet.getTrailer().putByte(target.getDirectionValue());
			packet.getTrailer().writeShort(targetCoords[0]);
			packet.getTrailer().writeShort(targetCoords[1]);
			packet.getTrailer().putLong(this.unitId);
			packet.getTrailer().putByte(getDirectionValue());
			packet.getTrailer().writeShort(ownCoords[0]);
			packet.getTrailer().writeShort(ownCoords[1]);
			packet.getTrailer().writeInt(round.getConfigId());
			packet.resend();
		} else {
			this.defendQueue.put(round.getSequenceNo(), round);
			// s2 holds x and s1 holds y. useRawPosition picks the entity coordinates over the
			// range-box position.
			short s2,s1;
			if (target != null) {
				if (useRawPosition) {
					s2 = target.getPositionRaw()[0];
					s1 = target.getPositionRaw()[1];
				} else {
					s2 = target.getPosition()[0];
					s1 = target.getPosition()[1];
				}
			} else {
				s1 = 0;
				s2 = 0;
			}
			Spell spell = SpellCache.getInstance().getSpell(round.getConfigId());
			reduceHp(spell.getHitRate());
			reduceActionPoints(spell.getCastDelay());
			GameRegistry.getInstance().getFacade().playAction(this.unitId, round.getSequenceNo(), round.getConfigId(), s2, s1);
			if ((!notify ||(GameManager.getInstance().getPlayerStats().getPlayer() != this && this.moving))) return;
			// This report carries the local player's hp, a count of 1, the category, the unit id,
			// the spell id and the direction, with no coordinates.
			Packet packet = Packet.create(12560);
			packet.getTrailer().writeInt(GameManager.getInstance().getPlayerStats().getPlayer().hp);
			packet.getTrailer().writeShort(1);
			packet.getTrailer().putByte(this.category);
			packet.getTrailer().putLong(this.unitId);
			packet.getTrailer().writeInt(round.getConfigId());
			packet.getTrailer().putByte(getDirectionValue());
			packet.resend();
		}

	}

	/**
	 * Both sides are scaled by the sprite scale percentage and the image is drawn centred. For
	 * example, a 64-pixel width at scale 75 becomes 48 and is drawn from x - 24.
	 */
	private static void drawShadow(Texture image, int x, int y) {
		int width = image.getWidth();
		GameRegistry.getInstance();
		int scaledW = width * SpriteManager.getInstance().getScale() / 100;
		int height = image.getHeight();
		GameRegistry.getInstance();
		int scaledH = height * SpriteManager.getInstance().getScale() / 100;
		int drawX = x - scaledW/2;
		int drawY = y - scaledH/2;
		DefaultPlatform.getDefault().getRenderer().drawRegion(image, drawX, drawY, scaledW, scaledH, 0, 0, image.getWidth(), image.getHeight());
	}

	/**
	 * Returns the facade's entity coordinates, whereas getPosition returns its range-box position.
	 */
	private short[] getPositionRaw() {
		short[] vec = GameRegistry.getInstance().getFacade().getEntityCoords(this.unitId);
		return vec;
	}

	/**
	 * Sets the title label to the plain name and the subtitle label to the name with a VIP prefix
	 * when vipLevel is positive; level 3 with name Hero gives "VIP3. Hero".
	 */
	private void refreshNameText(){
		this.titleCursor.setText(this.unitName);
		if(this.vipLevel > 0){
			subtitleImage.setText("VIP" + vipLevel + ". " + unitName);
		}else{
			subtitleImage.setText(unitName);
		}
	}

	public final int getHitHeight(){
		int hitHeight = GameRegistry.getInstance().getFacade().getEntityHitHeight(unitId);
		return hitHeight;
	}

	/**
	 * The float result is truncated toward zero; a hit height of 100 gives 83.33, which becomes
	 * 83.
	 */
	public final int getOffsetY(){
		return (int) (getHitHeight() * 0.75F * 10.0F/9.0F);
	}

	/**
	 * Walks the unit towards (x, y); the state listener hears onMove once it stands there.
	 */
	public final void moveTo(int x, int y) {
		tryMove((short) x, (short) y);
	}

	public final void setCritBonus(int critBonus){

		this.critBonus = critBonus;
	}

	public final long getUnitId(){
		return unitId;
	}

	/**
	 * Replaces both arrays, so any hit positions stored earlier are lost.
	 */
	public final void allocHitPositions(int count){
		hitXs = new short[count];
		hitYs = new short[count];
	}

	public final short getLevel(){
		return level;
	}

	public final void setSpeedValue(int speedValue){
		this.speedValue = speedValue;
	}

	/**
	 * The text is rebuilt from level on every call, so callers always see the current level.
	 */
	public final Cursor getLevelText(){
		levelText.setText("" + level);
		return levelText;
	}
	public final void setAttackDelay(int delay){
		this.attackDelay = delay;
	}

	public final int getMaxExperience() {
		return this.maxExperience;
	}

	public final void setHitDelay(int delay){
		this.hitDelay = delay;
	}

	public final int getMp() {
		return this.mp;
	}

	public final void setMaxCombo(int maxCombo){
		this.maxCombo = maxCombo;
	}

	public final int getMaxMp() {
		return this.maxMp;
	}

	public final void setRetryDelay(int retryDelay){
		this.retryDelay = retryDelay;
	}

	public final String getUnitName() {
		return unitName;
	}

	public final Cursor getTitleText(){
		return titleCursor;
	}

	public final short[] getPosition() {
		short[] vec = GameRegistry.getInstance().getFacade().getEntityRangeBox(this.unitId);
		return vec;
	}

	public final long getLastAttackTime(){
		return lastAttackTime;
	}
	public final byte getActionType() {
		return this.actionType;
	}
	public final byte getMoveSpeed() {
		return moveSpeed;
	}

	public final int[] getSpellIds() {
		return this.spellIds;
	}

	public final short[] getSpellWeights() {
		return this.spellWeights;
	}
	public final short getAnimFrame() {
		return this.unitType;
	}

	public final byte getStateFlag() {
		return this.shadowType;
	}

	public final String getTitleValue() {
		return this.titleText;
	}

	public final String getFactionName() {
		return this.factionName;
	}

	public final byte getUnitType() {
		return category;
	}

	public final int getDefenseBonus() {
		return this.defenseBonus;
	}

	public final int getSpeedBonus() {
		return this.speedBonus;
	}

	public final short getDamageBonus() {
		return this.damageBonus;
	}

	public final short getDodgeRate() {
		return this.dodgeRate;
	}

	public final short getCritRate() {
		return this.critRate;
	}

	public final int getCounterValue() {
		return this.counterValue;
	}

	public final int getPower() {
		return this.power;
	}

	public final BattleRound getAttackRound(final String sequenceNo){
		return (BattleRound) this.attackQueue.get(sequenceNo);
	}

	/**
	 * Grows both spell arrays by arraySize. Existing spell ids are copied over; spellWeights is a
	 * fresh array of zeros, so weights must be written again with setSpellSlot.
	 */
	public final void expandSpellSlots(byte arraySize){
		int[] oldSpellIds = spellIds;
		spellIds = new int[spellIds.length + arraySize];
		int i;

		for (i = 0; i < oldSpellIds.length; i++)
			spellIds[i] = oldSpellIds[i];

		spellWeights = new short[spellWeights.length + arraySize];
	}

	/**
	 * index must be below the current array length, or the array access throws.
	 */
	public final void setSpellId(byte index, int spellId){
		spellIds[index] = spellId;
	}

	/**
	 * Writes the id and the weight at the same index; the index must be below both array lengths.
	 */
	public final void setSpellSlot(byte index, int spellId, short weight){
		spellIds[index] = spellId;
		spellWeights[index] = weight;
	}

	/**
	 * With sendUpdate false only the cached field changes; render hands that field to
	 * createEntity, and getDirectionValue reads the facade instead.
	 */
	public final void setDirection(byte direction, boolean sendUpdate){
		this.direction = direction;
		if (sendUpdate) {
			GameRegistry.getInstance().getFacade().setEntityDirection(unitId, direction);
		}
	}

	public final void setBonusCount(int bonusCount) {
		this.bonusCount = bonusCount;
	}

	public final void setStepSound(int stepSound, byte stepFrame){
		this.stepSound = stepSound;
		this.stepFrame = stepFrame;
	}

	/**
	 * While a task's fireTime has not passed, its owner's effectAnim is drawn at (x, y). After
	 * that the task's listener gets onTick with the task's period and the task is dropped.
	 */
	public final void drawWaitingTasks(int x, int y){
		for (int i = 0; i < this.waitingTasks.size(); i++) {
			boolean expired;
			ScheduledTask activeTask = (ScheduledTask) this.waitingTasks.get(i);
			// The comparison uses <=, so a task fires on the first call after its fireTime, not at
			// it.
			if (System.currentTimeMillis() <= activeTask.fireTime) {
				activeTask.owner.effectAnim.draw(x, y);
				expired = false;
			} else {
				activeTask.listener.onTick(activeTask.period);
				expired = true;
			}
			if (expired) {
				// Stepping i back after the removal keeps the element that slides into slot i from
				// being skipped.
				this.waitingTasks.remove(i--);
			}
		}
	}

	/**
	 * Runs every effect first, then the optional stand animation, then the flash animation near
	 * baseY + 80.
	 */
	public final void renderLayers(int x, int y, int baseY) {
		Renderer renderer = DefaultPlatform.getDefault().getRenderer();
		for (int i = 0; i < this.effects.size(); i++)
			((NamedAction) this.effects.elementAt(i)).apply(renderer, x, y);
		// Only unit type 10017 plays the STAND sequence of map animation 1601 while showingLabel
		// is set. standFrame moves forward by one on each call, and both are reset once it passes
		// the frame count, so each showLabel starts one run.
		if (this.showingLabel && this.unitType == 10017) {
			AnimationData animationData = MapManager.getInstance().getAnimation(1601);
			// The y offset is getHitHeight() * 0.75 * 10 / 9, i.e. about 0.83 of it. For example, 90
			// gives an offset of 75.
			animationData.draw(renderer, "STAND", this.standFrame++,
					x, y + getOffsetY());
			if (this.standFrame > animationData.getFrameCount("STAND"))
			{
				this.showingLabel = false;
				this.standFrame = 0;
			}
		}
		if (this.animating) {
			// The draw returns false once the loop animation is done. That ends the flash and sets
			// the screen zoom.
			this.animating = this.flashAnim.draw(x,baseY+80);
			if (!this.animating) {
				ScreenManager.getInstance().setZoom(0.3F, 1.0F);
			}
		}
	}

	public final void setHitPosition(final int index, final short x, final short y){
		this.hitXs[index] = x;
		this.hitYs[index] = y;
	}

	public final void setLastAttackTime(long last){
		this.lastAttackTime = last;
	}
	/**
	 * A unit in phase 2 ignores new hits. The stored round is a copy stamped with this unit's id
	 * and the time of its last setTile, and the facade then gets the hit's value, time, kind and
	 * factor.
	 */
	public final void queueAttacked(final BattleRound round, final int value, final long time, final byte kind, final float factor) {
		if (this.phase == 2) return;
		if (this.phase == 0) {
			this.phase = 1;
		}
		BattleRound copy = round.copyWith(this.unitId,this.lastMoveTime);
		this.attackQueue.put(copy.getSequenceNo(), copy);
		Log.print(Log.categories[2][0],
				"被攻击精灵[" + this.unitId + "]放入战斗对象[GBattleVO 序列=" + copy.getSequenceNo() + "]到[被攻击队列]中．"+
		"剩余个数[" + this.attackQueue.size() + "]");
		// The local player plays its own hitSound. For any other unit, the spell's getRadius
		// value, when positive, is played as the sound id.
		if (this == GameManager.getInstance().getPlayerStats().getPlayer()) {
			if (this.hitSound > 0) {
				SoundBank.getInstance().play(this.hitSound);
			}
		} else {
			Spell spell = SpellCache.getInstance().getSpell(copy.getConfigId());
			if (spell.getRadius() > 0)
			{
				copy.getStageId();
				long activeId = GameManager.getInstance().getPlayerStats().getPlayer().unitId;
				SoundBank.getInstance().play(spell.getRadius());
			}
		}
		GameFacade facade = GameRegistry.getInstance().getFacade();
		copy.getStageId();
		facade.updateEntity(this.unitId, copy.getConfigId(), kind, copy.getSequenceNo(), value, time, copy.getType(), factor);
	}

	public final void attack(final BattleRound round, final BattleUnit target) {
		startAttack(round, target, true);
	}

	/**
	 * When the spell's load status is 1 and the target is null, nothing happens at all. Any other
	 * status calls performAttack right away with range-box positions.
	 */
	public final void startAttack(final BattleRound round, final BattleUnit target,	final boolean notify) {
		Spell spell = SpellCache.getInstance().getSpell(round.getConfigId());
		if (spell.getLoadStatus() == 1) {
			if ((target != null)) {
				refreshState();
				GameRegistry.getInstance().getFacade().setEntityActive(this.unitId, true);
				// the hit is applied once the delay on the target's side runs out
				ScheduledTask task = new ScheduledTask(this, spell.getPower(),new UpdateTask(this, round, target, notify),this.unitId);
				target.waitingTasks.add(task);
			}
		} else {
			performAttack(round, target, false, notify);
		}
	}

	public final void addListener(Widget widget){
		listeners.add(widget);
	}

	public final void setStateListener(ScrollListener listener){
		stateListener = listener;
	}
	public final void addEffect(NamedAction action){
		effects.add(action);
	}

	public final void setOwnerCallback(ViewCallback callback){
		ownerCallback = callback;
	}

	/**
	 * ownerCallback must be set, because it is called without a null check. Stamping hitTime
	 * starts the three-second hp bar window in drawUnit.
	 */
	public final void resetState(String text, boolean flag){
		for (int i = 0; i < listeners.size(); i++){
			((Widget)listeners.get(i)).hideText(text);
		}
		phase = 0;
		ownerCallback.onToggle(flag);
		hitTime = System.currentTimeMillis();
		readyFlag = true;
	}

	public final void setMaxLaunchers(short count){
		maxLaunchers = count;
	}

	public final void setTargetPos(short x, short y){
		targetPos = new short[]{x,y};
	}
	/**
	 * The direction goes to the facade at once, but setTile only caches the tile, and render
	 * pushes it to the entity.
	 */
	public final void warpTo(short x, short y, byte direction){
		setDirection(direction, true);
		setTile(x, y);
	}

	public final void setGuarded(boolean guarded) {
		this.guarded = guarded;
	}

	/**
	 * Tears down the facade entity, the effects, the labels, the portrait and the listeners, and
	 * tells the owner. Each disposed field is set to null, so a later release skips those
	 * disposals.
	 */
	public final void release(){
		if(pendingRevive){
			// When markHidden has set pendingRevive, the effect animation and sound 3001 play at
			// the local screen position of the cached tile before the entity is removed.
			GameManager.getInstance().getChecker();
			int localX = AttackChecker.toLocalX(tileX);
			GameManager.getInstance().getChecker();
			int localY = AttackChecker.toLocalY(tileY);
			TimedEffect effect = new TimedEffect("/ani/game/12010.ani", localX, localY);
			effect.start();
			SoundBank.getInstance().play(3001);
		}
		GameFacade facade = GameRegistry.getInstance().getFacade();
		facade.removeEntity(this.unitId);
		while (!this.effects.isEmpty())
			((NamedAction)this.effects.remove(0)).reset();
		if (this.levelText != null) {
			this.levelText.dispose();
			this.levelText = null;
		}
		if (this.subtitleImage != null) {
			this.subtitleImage.dispose();
			this.subtitleImage = null;
		}
		this.effects.clear();
		if (this.portrait != null) {
			this.portrait.dispose();
			this.portrait = null;
		}
		for (int j = 0; j < this.listeners.size(); j++)
		{
			this.listeners.get(j);
		}
		this.listeners.removeAllElements();
		// The owner is told of the release and is then detached.
		if (this.ownerCallback != null) {
			this.ownerCallback.onRelease();
			this.ownerCallback = null;
		}
		if (titleCursor != null) {
			titleCursor.dispose();
			titleCursor = null;
		}
		if (factionImage != null) {
			factionImage.dispose();
			factionImage = null;
		}
	}

	/**
	 * isFinished reads dying, and the facade gets the same flag to clear the entity's target.
	 */
	public final void startDying(){
		this.dying = true;
		this.dyingTime = 0L;
		GameRegistry.getInstance().getFacade().clearEntityTarget(this.unitId, this.dying);
	}

	public final void flushState(){
		GameRegistry.getInstance().getFacade();
	}

	public final void disableAnimation(){
		active = false;
	}

	public final Cursor getSubtitleImage() {
		return this.subtitleImage;
	}

	public final void setFlagTrue(){
		focused = true;
	}

	public final void setFlagFalse(){
		focused = false;
	}

	public final void clearCache(){
		GameRegistry.getInstance().getFacade().endEntityAction(unitId);
	}

	public final void toggleFlag(){
		focused = !focused;
	}

	/**
	 * Returns true only when the category is 5, lastAttackTime equals the local player's unitId,
	 * and the unit is moving.
	 */
	public final boolean hasNewAction(){
		int i = 0;
		boolean b1;
		if ((this.category == 5)&&(lastAttackTime == GameManager.getInstance().getPlayerStats().getPlayer().unitId)) {
			b1 = false;
		}else {
			b1 = true;
		}
		if ((b1 == false)&&(moving)) {
			i = 1;
		}
		return i != 0;
	}

	public final boolean isKnockedDown(){
		boolean b = GameRegistry.getInstance().getFacade().isEntityKnockedDown(unitId);
		return b;
	}
	public final int getBaseAttack(){
		return attackDelay;
	}
	public final int getBaseDefense() {
		return hitDelay;
	}	
	public final int getBaseSpeed(){
		return maxCombo;
	}

	public final short getBaseCrit(){
		return critDamage;
	}

	public final int getRetryDelay(){
		return retryDelay;
	}
	
	public final int getDamageReduction() {
		return this.damageReduction;
	}

	public final int getAttackPower() {
		return this.attackPower;
	}
	
	public final int getDefensePower() {
		return this.defensePower;
	}
	public final short[] getHitXs() {
		return this.hitXs;
	}

	public final short[] getHitYs() {
		return this.hitYs;
	}
	public final byte getVipLevel(){
		return this.vipLevel;
	}
	public final byte getClassIndex(){
		return classIndex;
	}
	public final void clearEffects(){
		for(int i =0;i <listeners.size();i++){
			listeners.elementAt(i);
		}
	}
	public final void playStepSound(){
		if(this.stepSound > 0){
			SoundBank.getInstance().play(this.stepSound);
		}
		for(int i = 0;i<listeners.size();i++){
			listeners.elementAt(i);
		}
	}

	public final boolean isFocused() {
		return this.focused;
	}

	public final boolean isWalkingToTarget(){
		boolean flag = GameRegistry.getInstance().getFacade().isEntityWalkingToTarget(unitId);
		return flag;
	}

	public final boolean isCounterAttack(){
		return ended;
	}

	/**
	 * True exactly when phase is 2, the value finishAnimation, markFrozen and markAttacking set.
	 */
	public final boolean isDying(){
		return (this.phase == 2) ? true:false;
	}

	public final boolean isFinished(){
		return this.dying;
	}

	public final boolean isGuarding(){
		return this.isSilenced;
	}

	public final boolean isStunned(){
		return this.isDead;
	}

	public final boolean isMoving() {
		return this.moving;
	}

	public final boolean isBlocked() {
		return this.blocked;
	}

	public final void startAnimation(){
		animating = true;
		flashAnim.resetFrame();
	}

	/**
	 * Shows every listener widget and puts the unit in phase 2, so it takes no hits and cannot be
	 * steered until the phase is reset.
	 */
	public final void finishAnimation() {
		for (int i = 0; i < listeners.size(); i++){
			((Widget)listeners.get(i)).show();
		}
		readyFlag = false;
		phase = 2;
	}
	/**
	 * Every waiting task fires at once, whatever its fireTime, and then the list is cleared, so
	 * none of them is drawn or fired again.
	 */
	public final void onDeath() {
		if (deathSound > 0) {
			SoundBank.getInstance().play(this.deathSound);
		}
		for (int i = 0; i < listeners.size(); i++){
			((Widget)listeners.get(i)).hide();
		}
		ended = true;
		for (int i = 0; i < waitingTasks.size(); i++) {
			ScheduledTask activeTask = (ScheduledTask) waitingTasks.get(i);
			activeTask.listener.onTick(activeTask.period);
		}
		waitingTasks.clear();
	}

	/**
	 * Only categories 1, 3, 5 and 8 are made briefly invulnerable when they stand up.
	 */
	public final void onStandUp(){
		if ((this.category == 1)||(this.category == 3)||(this.category == 5)||(this.category == 8)) {
			GameRegistry.getInstance().getFacade().makeEntityInvulnerable(this.unitId);
		}
		this.standUpTime = System.currentTimeMillis();
		if (this.ownerCallback != null) {
			this.ownerCallback.onStandUp();
		}
	}

	public final void markFrozen(){
		this.phase = 2;
		GameRegistry.getInstance().getFacade().clearEntityAction(this.unitId);
	}
	/**
	 * Resets phase, ended and dying together, undoing markFrozen, markAttacking and startDying.
	 */
	public final void clearStatus(){
		phase = 0;
		ended = false;
		dying = false;
	}
	/**
	 * In phase 2 the entity's motion is left as it is.
	 */
	public final void refreshState(){
		if (phase != 2)
			GameRegistry.getInstance().getFacade().stopEntityMotion(unitId);
	}

	public final void markHidden(){
		pendingRevive = true;
	}

	public final int getActionPoints(){
		return this.actionPoints;
	}

	public final BattleRound getDefendRound(String sequenceNo) {
		return (BattleRound) this.defendQueue.get(sequenceNo);
	}
	public final void allocSpellSlots(byte arraySize){
		spellIds = new int[arraySize];
		spellWeights = new short[arraySize];
	}

	public final void setPower(int power){
		this.power = power;
	}

	/**
	 * Category 3 units get the shadows and, unless the unit type is the state's boss type, a
	 * temporary hp bar. Other units get the monster shadow only in mode 6 when they are not the
	 * local player.
	 */
	public final void drawUnit(int x, int y){
		Renderer renderer = DefaultPlatform.getDefault().getRenderer();
		for (int i = 0; i < effects.size(); i++){
			effects.elementAt(i);
		}
		
		if (category == 3) {
			if (shadowType == 2) {
				drawShadow(BattleUnit.shadowImage, x, y);
				drawShadow(BattleUnit.shadowMonsterImage, x, y);
			}else{
				drawShadow(BattleUnit.shadowImage, x, y);
			}
			
			// Units matching the state's boss type never draw this small bar.
			if(unitType != GameManager.getInstance().getState().getBossType()){
				// the hp bar stays visible for three seconds after the last hit
				if (System.currentTimeMillis() - hitTime < 3000L) {
					// maxHp holds the hp left and maxMp the full hp; maxMp must be non-zero. For
					// example, a 57-pixel bar with maxHp 500 and maxMp 1000 gives a width of 25.
					int widthRate = (hpBarImage.getWidth() - 7) * maxHp/maxMp;
					// This local startX hides the field of the same name. The bar is offset 2
					// pixels inside the background, and both sit 15 pixels below y.
					int startX = x - hpBarBgImage.getWidth()/2;
					renderer.setColor(16711680);
					renderer.drawRegion(hpBarImage, startX + 2, y + 15, widthRate, hpBarImage.getHeight(), 0, 0, widthRate, hpBarImage.getHeight());
					renderer.setColor(-1);
					renderer.drawImage(hpBarBgImage, startX, y + 15);
				}
			}
		}else if(GameManager.getInstance().getState().getMode() == 6 && this != GameManager.getInstance().getPlayerStats().getPlayer()){
			drawShadow(BattleUnit.shadowImage, x, y);
			drawShadow(BattleUnit.shadowMonsterImage, x, y);
		}else{
			drawShadow(BattleUnit.shadowImage, x, y);
		}
		
	}

	public final void setLevel(short level){
		this.level = level;
	}

	/**
	 * Also stamps lastMoveTime, which queueAttacked copies into each round it stores.
	 */
	public final void setTile(short tilex, short tiley){
		tileX = tilex;
		tileY = tiley;
		lastMoveTime = System.currentTimeMillis();
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * The action points are the player's anger: hits add to them, a cast spends its cast delay.
	 * A PvP round caps them low.
	 */
	public final void setMaxActionPoints(int max) {
		this.maxActionPoints = max;
	}

	public final int getComboCount() {
		return this.comboCount;
	}

	public final int getMaxActionPoints()

	{
		return maxActionPoints;
	}

	/**
	 * Names are compared without regard to case. The first match is returned, or null when none
	 * matches.
	 */
	public final NamedAction findAction(String name){
		NamedAction a;
		for (int i = 0; i < effects.size(); i++) {
			a = (NamedAction) effects.elementAt(i);
			if (a.getName().equalsIgnoreCase(name))
				return a;
		}
		a = null;
		return a;
	}
	public final void notifyBlocked(byte side) {
		if (this.ownerCallback != null)
			this.ownerCallback.onBlocked(side);
	}

	public final void setActionPoints(int points) {
		this.actionPoints = points;
	}

	public final void setDamageBonus(short damageBonus) {
		this.damageBonus = damageBonus;
	}

	public final void setStartPos(short startX, short startY) {
		this.startX = startX;
		this.startY = startY;
	}

	public final void setTurnsToHits(boolean turnsToHits) {
		this.turnsToHits = turnsToHits;
	}

	/**
	 * A unit in phase 2 is never steered.
	 */
	public final boolean steer(int x, int y){
		boolean flag;
		if (this.phase == 2) {
			flag = false;
		}else{
			flag = GameRegistry.getInstance().getFacade().steerEntity(this.unitId, x, y);
		}
		return flag;
	}
	public final int getTargetIndex() {
		return this.targetIndex;
	}	
	public final void setSpawnFlag(byte spawnFlag){
		this.spawnFlag = spawnFlag;
	}

	/**
	 * Adds only while the points are below the maximum, then clamps. With a maximum of 90, 80 + 25
	 * gives 90, while at 90 a further gain changes nothing.
	 */
	public final void addActionPoints(int deltaActionPoints) {
		if (actionPoints < maxActionPoints){
			actionPoints += deltaActionPoints;
			if (actionPoints > maxActionPoints)
				actionPoints = maxActionPoints;
		}
	}

	public final void showLabel(String text) {
		showingLabel = true;
		readyFlag = false;
		for (int i = 0; i < listeners.size(); i++)
			((Widget)listeners.get(i)).showText(text);
	}

	public final void setDodgeRate(short dodgeRate) {
		this.dodgeRate = dodgeRate;
	}
	/**
	 * When CombatUtil reports no difference, the facade is not asked to move, and the state
	 * listener hears onMove with the current position at once.
	 */
	public final void tryMove(short x, short y) {
		short[] pos = {x, y};
		short[] curPos = getPosition();
		if(CombatUtil.isPositionDifferent(pos, curPos)){
			GameRegistry.getInstance().getFacade().moveEntityTowards(this.unitId, x, y);
		} else if(this.stateListener != null) {
			this.stateListener.onMove(curPos[0], curPos[1]);
		}
	}
	public final void setSilenced(boolean silenced) {
		this.isSilenced = silenced;
	}

	public final boolean steerTowards(int x, int y) {
		// result first holds the y offset that is kept, which stays 0 when the offset is below the
		// move speed, and then holds the steering outcome as 1 or 0.
		int result = 0;
		if(this.phase != 2){
			short[] pos = getPosition();
			int dx = x - pos[0];
			int dy = y - pos[1];
			// offsets below the move speed are treated as no movement
			if (Math.abs(dx) < moveSpeed) {
				dx = 0;
			}
			// With a move speed of 4, an offset of (3, 6) is checked as (0, 6), and (5, 2) as (5,
			// 0).
			if (Math.abs(dy) >= moveSpeed) {
				result = dy;
			}
			result = GameRegistry.getInstance().getFacade().steerEntity(this.unitId, dx, result) ? 1 : 0;
		}
		return result != 0;
	}

	public final void setActionType(byte actionType) {
		this.actionType = actionType;
	}

	/**
	 * Adds only while hp is below mp and then clamps to mp; hp 900 with mp 1000 and a heal of 250
	 * ends at 1000.
	 */
	public final void healHp(int hpValue) {
		if (this.hp < this.mp) {
			this.hp += hpValue;
			if (this.hp > this.mp)
				this.hp = this.mp;
		}
	}
    /**
     * The round must still be in defendQueue, because its spell is read without a check, so call
     * this before releaseAttackRound. A positive getRange value is played as the sound id.
     */
    public final void playSpellSound(String sequenceNo){
    	readyFlag = true;
    	for (int i = 0; i < listeners.size(); i++){
			listeners.get(i);
		}
    	BattleRound r = getDefendRound(sequenceNo);
    	Spell cfg = SpellCache.getInstance().getSpell(r.getConfigId());
    	if(cfg.getRange()>0){
    		SoundBank.getInstance().play(cfg.getRange());
    	}
    }
	public final void setCritRate(short critRate) {
		this.critRate = critRate;
	}
	public final void setDead(boolean dead) {
		this.isDead = dead;
	}

	/**
	 * The facade is consulted only when isSilenced is true, because of the && short circuit.
	 */
	public final boolean isAlive(){
		boolean flag = isSilenced&&GameRegistry.getInstance().getFacade().isEntityAlive(unitId);
		return flag;
	}

	/**
	 * Before render has created the entity, the speed is only cached. render pushes it later.
	 */
	public final void setMoveSpeed(byte moveSpeed) {
		this.moveSpeed = moveSpeed;
		if (this.entityCreated)
			GameRegistry.getInstance().getFacade().setEntitySpeed(this.unitId, this.moveSpeed);
	}
	public final void setAiType(int aiType){
		this.aiType = aiType;
	}
	/**
	 * The log line shows the defendQueue count after the removal and before it. The shared
	 * BattleRound state is then reset and the unit returns to phase 0.
	 */
	public final void releaseAttackRound(String sequenceNo){
		for (int i = 0; i < listeners.size(); i++){
			listeners.get(i);
		}
		int i1 = defendQueue.size();
		defendQueue.remove(sequenceNo);

		Log.print(Log.categories[2][0],
				"精灵["
				+ this.unitId + "]释放攻击队列(Attacking-Battle)中的战斗对象[GBattleVO 序列=" + sequenceNo + "],剩余个数[" + this.defendQueue.size() + "]"+"[原有" + i1 +"个]");
		BattleRound.reset();
		this.phase = 0;
		this.readyFlag = true;
	}

	public final void setCritDamage(short critDamage){
		this.critDamage = critDamage;
	}

	public final void setAutoAttack(boolean autoAttack){
		this.autoAttack = autoAttack;
	}

	public final boolean isPaused(){
		return this.guarded;
	}

	/**
	 * Removes the round from attackQueue, logs the count before and after, and returns the removed
	 * entry.
	 */
	public final BattleRound takeAttackRound(String sequenceNo){
		int i = this.attackQueue.size();
		BattleRound r = (BattleRound) this.attackQueue.remove(sequenceNo);

		Log.print(Log.categories[2][0],
				"被攻击精灵[" + this.unitId + "]释放战斗对象[GBattleVO 序列=" + sequenceNo + "],Attacked-GBattleVO剩余个数["
						+ this.attackQueue.size() + "]"+"[原有" + i +"个]");
		return r;
	}
	public final void setShadowType(byte shadowType){
		this.shadowType = shadowType;
	}

	public final void setWaitTime(int waitTime){
		this.waitTime = waitTime;
	}
	public final void setScale(short scale){
		this.scale = scale/100.0F;
	}
	/**
	 * The name labels are rebuilt on each call, even though their text depends only on the name
	 * and the VIP level.
	 */
	public final void setMoving(boolean moving) {
		this.moving = moving;
		refreshNameText();
	}
	/**
	 * Phase 2 answers false without asking the facade whether the entity is idle.
	 */
	public final boolean isReady(){
		return (this.phase == 2) ? false: GameRegistry.getInstance().getFacade().isEntityIdle(this.unitId);
	}

	public final void markDead(){
		pendingSummon = true;
	}

	/**
	 * Builds the same subtitle text as refreshNameText but leaves the title label as it is.
	 */
	public final void setVipLevel(byte vipLevel){
		this.vipLevel = vipLevel;
		if(this.vipLevel > 0){
			subtitleImage.setText("VIP" + this.vipLevel + ". " + this.unitName);
		}else{
			subtitleImage.setText(this.unitName);
		}
	}

	public final void setClickDelay(int clickDelay){
		this.clickDelay = clickDelay;
	}

	public final void setPageKey(String pageKey){
		this.pageKey = pageKey;
	}
	private static Texture hpBarBgImage = DefaultPlatform.getDefault().loadTexture("/images/fw/hp_bg.png");
	private static Texture hpBarImage = DefaultPlatform.getDefault().loadTexture("/images/fw/hp.png");
	private Cursor factionImage;

	/**
	 * Creates the facade entity from the cached index, type, direction and spawn flag, then pushes
	 * tile, step frame, speed, launcher count, lock, flags and scale. When markDead has set
	 * pendingSummon, the summon effect and sound 3001 play first at the tile's local position.
	 */
	public final void render(){
		if (this.pendingSummon) {
			GameManager.getInstance().getChecker();
			int localX = AttackChecker.toLocalX(this.tileX);
			GameManager.getInstance().getChecker();
			int localY = AttackChecker.toLocalY(this.tileY);
			new TimedEffect("/ani/game/12010.ani", localX, localY).start();
			SoundBank.getInstance().play(3001);
		}
		GameRegistry.getInstance().getFacade().createEntity(this.entityIndex, this.unitId, this.unitType, this.direction, this.spawnFlag);
		GameRegistry.getInstance().getFacade().setEntityPosition(this.unitId, this.tileX, this.tileY);
		GameRegistry.getInstance().getFacade().setEntityStepFrame(this.unitId, this.stepFrame);
		GameRegistry.getInstance().getFacade().setEntitySpeed(this.unitId, this.moveSpeed);
		GameRegistry.getInstance().getFacade().setEntityMaxLaunchers(this.unitId, this.maxLaunchers);
		GameRegistry.getInstance().getFacade().setEntityLocked(this.unitId, this.locked);
		GameRegistry.getInstance().getFacade().setEntityFlag(this.unitId, this.guarded);
		GameRegistry.getInstance().getFacade().setEntityTurnsToHits(this.unitId, this.turnsToHits);
		GameRegistry.getInstance().getFacade().setEntityScale(this.unitId, this.scale);
		
		// Set last, so setMoveSpeed forwards directly only once the entity exists.
		this.entityCreated = true;
	}

	public final void setClassIndex(byte classIndex){
		this.classIndex = classIndex;
	}

	public final void setEscapeDelay(int escapeDelay) {
		this.escapeDelay = escapeDelay;
	}
	public final void setUnitName(String unitName){
		this.unitName = unitName;
		refreshNameText();
	}

	/**
	 * blocked is set to true when the range-box position changed since the previous call. With the
	 * last position (10, 5) and the current one (12, 5) it becomes true; an unchanged position
	 * sets it to false. A real position of (0, 0) only records the position.
	 */
	public final void updateHitFlags(){
		short[] pos = GameRegistry.getInstance().getFacade().getEntityRangeBox(this.unitId);
		if ((this.lastPos[0] == 0)&&(this.lastPos[1] == 0)) {
			this.blocked = false;
			this.lastPos[0] = pos[0];
			this.lastPos[1] = pos[1];
		}
		else {
			if ((this.lastPos[0] == pos[0])&&(this.lastPos[1] == pos[1]))
				this.blocked = false;
			else
				this.blocked = true;
			this.lastPos[0] = pos[0];
			this.lastPos[1] = pos[1];
		}
	}

	public final void setExperience(int exp)
	{
		experience = exp;
	}

	public final void setTitleText(String titleText){
		this.titleText = titleText;
	}

	/**
	 * Phase 2 stops hits and steering, and ended makes isCounterAttack return true.
	 */
	public final void markAttacking(){
		this.phase = 2;
		this.ended = true;
		GameRegistry.getInstance().getFacade();

	}
	public final void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}

	public final void setSubtitleInfo(String subtitleInfo) {
		this.subtitleInfo = subtitleInfo;
	}

	/**
	 * The owner gets the frame only when the unit is idle, in phase 0.
	 */
	public final void markReady(){
		this.pendingReady = true;
		if ((this.phase == 0)&&(this.ownerCallback != null))
			this.ownerCallback.onFrame(this);
	}

	public final void setHp(int hp){
		this.hp = hp;
	}

	/**
	 * Any previous faction image is disposed before the new one is loaded. A title that is not
	 * listed leaves targetIndex at its earlier value.
	 */
	public final void setFactionName(String factionName) {
		this.factionName = factionName;
		if(this.factionImage == null){
			this.factionImage = DefaultPlatform.getDefault().loadCursor(this.factionName);
		}else{
			this.factionImage.dispose();
			this.factionImage = null;
			this.factionImage = DefaultPlatform.getDefault().loadCursor(this.factionName);
		}
		// each faction title has its own display color
		if("荡妖游侠".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 16777215;
		}else if("平妖小将".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 1244928;
		}else if("平魔大将".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 65514;
		}else if("镇西大帝".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 7968255;
		}else if("天威人皇".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 11693567;
		}else if("玉清天灵".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 16711878;
		}else if("九宫上仙".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 16711758;
		}else if("齐天大圣".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 12976383;
		}else if("混元至尊".equalsIgnoreCase(this.factionName)){
			this.targetIndex = 16740864;
		}
	}

	/**
	 * Splits 10000 evenly across the weights. With 3 entries each gets 3333, for a total of 9999. An
	 * empty array skips the loop, so there is no division by zero.
	 */
	public final void resetSpellWeights(){
		for (int i = 0; i < this.spellWeights.length; i++)
			this.spellWeights[i] = (short) (10000 / this.spellWeights.length);
	}

	public final void setMaxExperience(int maxExperience){
		this.maxExperience = maxExperience;
	}

	public final int getAiType() {
		return this.aiType;
	}
	
	public final void setMp(int mp) {
		this.mp = mp;
	}

	public final int getWaitTime() {
		return this.waitTime;
	}	
	public final void setMaxMp(int maxMp){
		this.maxMp = maxMp;
	}

	public final int getClickDelay() {
		return this.clickDelay;
	}

	public final void setHitSound(int hitSound){
		this.hitSound = hitSound;
	}
	public final int getEscapeDelay() {
		return this.escapeDelay;
	}

	public final void setDeathSound(int deathSound) {
		this.deathSound = deathSound;
	}
	public final void setDefenseBonus(int defenseBonus) {
		this.defenseBonus = defenseBonus;
	}

	public final short[] getTargetPos(){
		return targetPos;
	}

	public final ScrollListener getEffectHandler() {
		return this.stateListener;
	}
	public final void setSpeedBonus(int speedBonus) {
		this.speedBonus = speedBonus;
	}
	public final void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}

	public final int[] getHitBox() {
		int[] hitBox = GameRegistry.getInstance().getFacade().getEntityHitBox(this.unitId);
		return hitBox;
	}

	public final int getExperience() {
		return this.experience;
	}

	/**
	 * Star, quality and coin bonus of the player as the stat notice sends them
	 * (battle.hud.ServerPacketHandler 4194817, types 20, 21 and 28); nothing reads them back yet.
	 */
	private short star;
	private short quality;
	private int coinBonus;
	/** General id of the title the invite part gives the player (invite.InviteEventListener). */
	private int titleId;

	public final void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public final void setStar(short star) {
		this.star = star;
	}

	public final void setQuality(short quality) {
		this.quality = quality;
	}

	public final void setCoinBonus(int coinBonus) {
		this.coinBonus = coinBonus;
	}

	public final void setCounterValue(int counterValue) {
		this.counterValue = counterValue;
	}

	public final int getMaxHpValue(){
		return this.maxHp;
	}
	public final void setDamageReduction(int damageReduction){
		this.damageReduction = damageReduction;
	}

	public final int getHpValue(){
		return this.hp;
	}

	public final void setAttackPower(int attackPower){
		this.attackPower = attackPower;
	}

	public final byte getDirectionValue(){
		byte b = GameRegistry.getInstance().getFacade().getEntityDirection(this.unitId);
		return b;
	}
	public final void setHitCount(int hitCount){
		this.hitCount = hitCount;
	}

	public final ViewCallback getOwner(){
		return ownerCallback;
	}
	public final void setDefensePower(int defensePower) {
		this.defensePower = defensePower;
	}

	/**
	 * Returns null when no page key is set; otherwise the page is loaded through the resource
	 * cache on each call.
	 */
	public final Cursor getNameImage(){
		return this.pageKey == null ? null : ResourceCache.getInstance().loadPage(this.pageKey);
	}

	public final void setHitBonus(int hitBonus) {
		this.hitBonus = hitBonus;
	}

	/**
	 * The tile position last set through setTile (or setCoords), as {x, y}.
	 */
	public final short[] getCoords() {
		return new short[]{tileX, tileY};
	}

	public final int getCritBonus() {
		return this.critBonus;
	}

	/**
	 * A unit the server marks untargetable (the local player's own companion) is left out of
	 * AttackChecker.canAttack in both directions.
	 */
	private boolean untargetable = false;

	/**
	 * Stored inverted, so a new unit is targetable until this is called with false.
	 */
	public final void setTargetable(boolean targetable) {
		this.untargetable = !targetable;
	}

	public final boolean isUntargetable() {
		return this.untargetable;
	}

	/**
	 * Widens critRate, so any value set through setCritRate(int) arrives already truncated to a
	 * short.
	 */
	public final int getCritChance() {

		return getCritRate();
	}

	public final NamedAction getComponent(String name) {
		return findAction(name);
	}

	public final NamedAction getAttribute(String name) {
		return findAction(name);
	}

	// Setters under the names PacketDecoder reads the unit records with; each hands on to the
	// field that keeps the value here.
	public final void setCoords(short x, short y) {
		setTile(x, y);
	}

	/**
	 * Replaces both hit-position arrays with empty ones of the new size.
	 */
	public final void setSlotCount(byte count) {
		allocHitPositions(count);
	}

	public final void setLabel(String label) {
		setFactionName(label);
	}

	public final void setTitle(String title) {
		setTitleText(title);
	}

	public final void setDescription(String description) {
		setSubtitleInfo(description);
	}

	/**
	 * Goes through setMoving, so it also rebuilds the name labels.
	 */
	public final void setReady(boolean ready) {
		setMoving(ready);
	}

	public final void setBonus(int bonus) {
		setBonusCount(bonus);
	}

	public final void setTargetCoords(short x, short y) {
		setTargetPos(x, y);
	}

	public final void setSlotType(byte slotType) {
		setSpawnFlag(slotType);
	}

	public final void setSide(byte side) {
		setActionType(side);
	}

	public final void setGroup(byte group) {
		setShadowType(group);
	}

	public final void setBaseAttack(int value) {
		setAttackDelay(value);
	}

	public final void setBaseDefense(int value) {
		setHitDelay(value);
	}

	public final void setBaseSpeed(int value) {
		setMaxCombo(value);
	}

	/**
	 * Writes critDamage, the value getBaseCrit returns.
	 */
	public final void setStanceIndex(short value) {
		setCritDamage(value);
	}

	public final void setSpeedStat(int value) {
		setSpeedBonus(value);
	}

	public final void setMagicPower(int value) {
		setHitCount(value);
	}

	public final void setMagicDefense(int value) {
		setCounterValue(value);
	}

	public final void setHitRate(int value) {
		setHitBonus(value);
	}

	/**
	 * The cast picks the short overload, so there is no recursion. Values outside the short range
	 * wrap, so 40000 becomes -25536.
	 */
	public final void setCritRate(int value) {
		setCritRate((short) value);
	}

	public final void setDodgeRate(int value) {
		setDodgeRate((short) value);
	}

	/**
	 * This int overload writes critBonus, while the short overload writes critDamage, so the
	 * argument's static type decides which field changes.
	 */
	public final void setCritDamage(int value) {
		setCritBonus(value);
	}

	public final void setAccuracy(int value) {
		setComboCount(value);
	}

	public final void setBlockRate(short value) {
		setDefenseBonus(value);
	}

	public final void setSpeed(short speed) {
		setSpeedValue(speed);
	}

	public final void setCollidable(boolean collidable) {
		setGuarded(collidable);
	}

	public final void setHidden(boolean hidden) {
		setAutoAttack(hidden);
	}

	public final void setStanceFlag(boolean flag) {
		setLocked(flag);
	}

	/**
	 * Stored inverted in isDead, which isStunned returns.
	 */
	public final void setAlive(boolean alive) {
		setDead(!alive);
	}

}
