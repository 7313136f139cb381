package com.ralbero.b.a.a.a.b.lifehunting;

/**
 * Holds one slot's rank, two values and target. A new slot is active with no target, and nothing
 * here sets it active again after deactivate.
 */
public final class HuntTarget {
	private int baseValue;
	private int bonusValue;

	private short rank = 0;
	private boolean active = true;
	private HunterBeast target = null;

	public final short getRank() {
		return rank;
	}

	public final void setBaseValue(int baseValue) {
		this.baseValue = baseValue;
	}

	public final void setTarget(HunterBeast target) {
		this.target = target;
	}

	public final void setRank(short rank) {
		this.rank = rank;
	}

	public final HunterBeast getTarget() {
		return target;
	}

	public final void setBonusValue(int attr) {
		this.bonusValue = attr;
	}

	public final int getBaseValue() {
		return baseValue;
	}

	public final int getBonusValue() {
		return bonusValue;
	}

	public final boolean isActive() {
		return active;
	}

	public final void deactivate() {
		active = false;
	}
}
