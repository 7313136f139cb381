/*
 * Tracks one card's upgrade against a 1-based, cumulative cost table. startOffsetOf gives the
 * amount where a level starts, the card's count plus all lower costs, and levelAt maps an amount
 * back to a level. tryUpgrade adds experience to progress, stores the levels gained above the
 * card's equip level in offset, and feeds before and after values to the FrameAnimator; reset
 * zeroes both.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.AttributeLine;
import com.ralbero.equip.upgrade.EquipmentCard;

public final class UpgradeTrack {

	private int progress;
	private int offset;
	private int level;
	private FrameAnimator detail;
	private boolean active;
	private boolean autoUpgrade;
	private int[] costTable;
	private AttributeLine[] items;
	private EquipmentCard config;

	public UpgradeTrack(EquipmentCard config) {
		detail = new FrameAnimator(this);
		active = false;
		autoUpgrade = false;
		costTable = new int[150];
		items = null;
		this.config = config;
	}

	// total cost of all levels below the given one, plus the base amount
	private int startOffsetOf(int level) {
		int offset = 0;

		// With costs 15000, 15100 and count 5300, startOffsetOf(3) is 15000+15100+5300 = 35400.
		for (int i = 0; i < costTable.length && i < level - 1; i++) {
			offset += costTable[i];
		}

		return offset += config.getCount();
	}

	// level (1-based) reached by the given accumulated amount, or -1
	private int levelAt(int progress) {
		int sum = 0;

		for (int i = 0; i < costTable.length; i++) {
			sum += costTable[i];

			// levelAt(20000) passes 15000, stops at 30100 and returns 2; an amount at or above the
			// table's total gives -1.
			if (progress < sum) {
				return i + 1;
			}
		}

		return -1;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setCost(int level, int cost) {
		costTable[level - 1] = cost;
	}

	public final void setConfig(EquipmentCard config) {
		this.config = config;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return active;
	}

	public final void createItems(int size) {
		items = new AttributeLine[size];
		for (int i = 0; i < items.length; i++) {
			items[i] = new AttributeLine();
		}
	}

	public final void setAutoUpgrade(boolean autoUpgrade) {
		this.autoUpgrade = autoUpgrade;
	}

	public final boolean isAutoUpgrade() {
		return autoUpgrade;
	}

	public final int getLevel() {
		return level;
	}

	final int getCost(int level) {
		return costTable[level - 1];
	}

	public final boolean tryUpgrade(int exp) {
		// The candidate total is checked first; if it runs past the table or above the player's
		// level, a red floating message shows, false is returned and progress stays unchanged.
		int reached = levelAt(exp + startOffsetOf(config.getEquipLevel())
			+ progress);
		if (reached < 0 || reached > GameManager.getInstance().getPlayerStats().getPlayer()
			.getLevel()) {
			new FloatingText("装备等级不能超过玩家等级", 0xff0000, 0).show();
			return false;
		} else {
			int fromLevel = getTargetLevel();
			int fromRemaining = getRemaining();
			int fromCost = getCost(fromLevel);

			progress += exp;
			// Example: equip level 1, count 5300, progress 20000: levelAt(25300) is 2, so offset 1
			// and target level 2.
			offset = levelAt(startOffsetOf(config.getEquipLevel())
					+ progress)
					- config.getEquipLevel();

			int toLevel = getTargetLevel();
			int toRemaining = getRemaining();
			int toCost = getCost(toLevel);

			detail.start(fromLevel, toLevel, fromRemaining, toRemaining,
				fromCost, toCost);
			return true;
		}
	}

	public final AttributeLine[] getItems() {
		return items;
	}

	public final FrameAnimator getDetail() {
		return detail;
	}

	public final void setCostTableSize(int size) {
		costTable = new int[size];
	}

	public final int getOffset() {
		return offset;
	}

	public final int getProgress() {
		return progress;
	}

	public final int getCurrentCost() {
		return costTable[config.getEquipLevel() - 1];
	}

	/**
	 * The count appears in both offsets, so this is sum below the equip level + count + progress -
	 * sum below the target level; the example above gives 0+5300+20000-15000 = 10300.
	 */
	public final int getRemaining() {
		return startOffsetOf(config.getEquipLevel())
				+ config.getCount()
				+ progress
				- startOffsetOf(getTargetLevel());
	}

	public final int getTargetLevel() {
		return config.getEquipLevel()
			+ offset;
	}

	public final EquipmentCard getConfig() {
		return config;
	}

	public final void flushConfig() {
		config.refresh();
	}

	public final void reset() {
		progress = 0;
		offset = 0;
		detail.reset();
	}
}
