/*
 * Holds one challenge's values and the four Cursor labels that painters draw. The labels are
 * created once in the constructor and updated in place by setTitle, setRemainingTimes and
 * setCountdown, so a painter holding them sees the latest text. The countdown is kept as a start
 * time and a duration in seconds and is derived on demand. Thresholds queued with addThreshold are
 * consumed by playRewardsBelowThreshold, whose coin flights raise cost when they finish, while
 * playGameMoneyAnimation flights raise bonus, which resetBonus zeroes.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.state.AttackChecker;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.cache.ResourceCache;
import com.ralbero.game.client.view.scene.loading.RingEffect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.Random;
import java.util.Vector;

public final class ChallengeData {
	
	private String title;
	int cost;
	int bonus;
	private long startTime;
	private long durationSeconds;
	private byte remainingTimes;
	private int requiredLevel;
	private short threshold;
	private int gameType;
	
	private Cursor titleLabel;
	private Cursor countdownLabel;
	private Cursor buttonLabel;
	private Cursor statusLabel;
	private Vector thresholds;
	private Random random;
	
	public ChallengeData() {
		this.bonus = 0;
		this.titleLabel = DefaultPlatform.getDefault().createCursor("");
		this.countdownLabel = DefaultPlatform.getDefault().createCursor("");
		this.buttonLabel = DefaultPlatform.getDefault().createCursor("");
		this.statusLabel = DefaultPlatform.getDefault().createCursor("");
		this.thresholds = new Vector();
		this.random = new Random();
	}
	
	/**
	 * Splits seconds into hours, minutes and seconds and zero-pads each one below 10. For example,
	 * 3725 gives 1, 2 and 5, printed as 01, 02 and 05 around the fixed unit text, while 100 hours
	 * prints as 100 with no padding.
	 */
	private static String formatDuration(long totalSeconds) {
		long hours = totalSeconds / 3600L;
		long minutes = totalSeconds % 3600L / 60L;
		long seconds = totalSeconds % 3600L % 60L;
		if (hours == 0L) hours = 0L;
		if (minutes == 0L) minutes = 0L;
		if (seconds == 0L) seconds = 0L;
		return String.format("%s小时%s分%s秒",
				hours < 10L ? "0" + hours : "" + hours,
				minutes < 10L ? "0" + minutes : "" + minutes,
				seconds < 10L ? "0" + seconds : "" + seconds);
	}
	
	/**
	 * Flies the real-money icon from the unit toward the currency bar's real-money icon, and its
	 * finish callback adds amount to cost. This method is synchronized on the instance like
	 * playGameMoneyAnimation, so the two use the shared Random one at a time.
	 */
	private synchronized void playRealMoneyAnimation(BattleUnit unit, int amount) {
		GameManager.getInstance().getChecker();
		int startX = AttackChecker.toLocalX(unit.getPosition()[0]);
		GameManager.getInstance().getChecker();
		// The start point is the unit's screen position raised by half its hit height.
		int startY = AttackChecker.toLocalY(unit.getPosition()[1]) - unit.getHitHeight() / 2;
		// nextInt() % 100 lies in -99..99, so the midpoint wanders up to 99 px either way from the
		// start; a zero offset is replaced by 50.
		int midX = startX + this.random.nextInt() % 100;
		int midY = startY + this.random.nextInt() % 100;
		if (midX == startX) midX = startX + 50;
		if (midY == startY) midY = startY + 50;
		int endX = CurrencyBarPanel.realIconX;
		int endY = CurrencyBarPanel.realIconY;
		Texture icon = ResourceCache.getInstance().loadImage("/images/fw/icon_realmoney.png");
		RingEffect effect = new RingEffect();
		effect.playEffect(icon, startX, startY, midX, midY, endX, endY, new CoinAnimationCallback(this, icon, amount), true);
	}
	
	/**
	 * Elapsed time is counted from startTime in epoch seconds. For example, a 90 s countdown set
	 * at 1000 and read at 1030 leaves 60. The result is clamped to 0, which is also what a
	 * countdown that was never set yields.
	 */
	public final long getRemainingSeconds() {
		long elapsed = System.currentTimeMillis() / 1000L;
		long remaining = this.durationSeconds - (elapsed - this.startTime);
		if (remaining <= 0L) {
			return 0L;
		}
		return remaining;
	}
	
	/**
	 * Both labels are updated here: the button label gets the prefix text plus the count, and the
	 * status label gets the bare count.
	 */
	public final void setRemainingTimes(byte times) {
		this.remainingTimes = times;
		this.buttonLabel.setText("今日剩余次数：" + this.remainingTimes);
		this.statusLabel.setText(this.remainingTimes + "");
	}
	
	public final void setCost(int cost) {
		this.cost = cost;
	}
	
	/**
	 * Each threshold is compared with a ratio scaled by 10000, max HP value times 10000 over max
	 * MP. Every threshold at or above that ratio is removed and plays one real-money animation
	 * with gameType as its amount. getMaxMp() must be nonzero, because the division is integer
	 * division.
	 */
	public final void playRewardsBelowThreshold(BattleUnit unit) {
		for (int i = 0; i < this.thresholds.size(); i++) {
			short t = ((Short) this.thresholds.elementAt(i)).shortValue();
			if (unit.getMaxHpValue() * 10000 / unit.getMaxMp() <= t) {
				// The i-- after the removal makes the loop re-check the element that shifted into
				// slot i.
				this.thresholds.remove(i);
				i--;
				this.playRealMoneyAnimation(unit, this.gameType);
			}
		}
	}
	
	/**
	 * Uses the same path shape as the real-money flight but ends at the gold icon; the
	 * ScoreAddCallback adds amount to bonus when the flight finishes.
	 */
	public final synchronized void playGameMoneyAnimation(BattleUnit unit, int amount) {
		GameManager.getInstance().getChecker();
		int startX = AttackChecker.toLocalX(unit.getPosition()[0]);
		GameManager.getInstance().getChecker();
		int startY = AttackChecker.toLocalY(unit.getPosition()[1]) - unit.getHitHeight() / 2;
		int midX = startX + this.random.nextInt() % 100;
		int midY = startY + this.random.nextInt() % 100;
		if (midX == startX) midX = startX + 50;
		if (midY == startY) midY = startY + 50;
		int endX = CurrencyBarPanel.goldIconX;
		int endY = CurrencyBarPanel.goldIconY;
		Texture icon = ResourceCache.getInstance().loadImage("/images/fw/icon_gamemoney.png");
		RingEffect effect = new RingEffect();
		effect.playEffect(icon, startX, startY, midX, midY, endX, endY, new ScoreAddCallback(this, amount), false);
	}
	
	public final void setTitle(String title) {
		this.title = title;
		this.titleLabel.setText(this.title);
	}
	
	public final void addThreshold(short threshold) {
		this.thresholds.add(Short.valueOf(threshold));
	}
	
	public final int getBonus() { return this.bonus; }
	public final void setGameType(int type) { this.gameType = type; }
	public final void setThreshold(short threshold) { this.threshold = threshold; }
	public final int getRemainingTimes() { return this.remainingTimes; }
	
	/**
	 * Restarts the countdown from now and refreshes the label at once, so the full duration shows
	 * before the first paint.
	 */
	public final void setCountdown(int seconds) {
		this.durationSeconds = seconds;
		this.startTime = System.currentTimeMillis() / 1000L;
		this.countdownLabel.setText(formatDuration(this.getRemainingSeconds()));
	}
	
	public final int getRequiredLevel() { return this.requiredLevel; }
	public final void setRequiredLevel(int level) { this.requiredLevel = level; }
	public final int getCost() { return this.cost; }
	public final short getThreshold() { return this.threshold; }
	public final Cursor getTitleLabel() { return this.titleLabel; }
	public final Cursor getButtonLabel() { return this.buttonLabel; }
	public final Cursor getStatusLabel() { return this.statusLabel; }
	
	/**
	 * Recomputes the text on every call and writes it only when it differs from the label's
	 * toString(). If a call that changes the text finds zero seconds left, it asks an existing
	 * ExplorePanel to rebuild its stage card.
	 */
	public final Cursor getCountdownLabel() {
		long remaining = this.getRemainingSeconds();
		String countdown = formatDuration(remaining);
		if (!countdown.equalsIgnoreCase(this.countdownLabel.toString())) {
			this.countdownLabel.setText(countdown);
			if (remaining <= 0L && ExplorePanel.hasInstance()) {
				ExplorePanel.getInstance().buildStageCard();
			}
		}
		return this.countdownLabel;
	}
	
	public final void resetBonus() { this.bonus = 0; }
	public final void clearThresholds() { this.thresholds.clear(); }
}
