package com.ralbero.b.a.a.a.b.lifehunting;

/**
 * Holds one slot's rank, painted position and target. A new slot is active with no target, and nothing
 * here sets it active again after deactivate.
 */
public final class HuntTarget {
	private int posX;
	private int posY;

	private short rank = 0;
	private boolean active = true;
	private HunterBeast target = null;

	public final short getRank() {
		return rank;
	}

	public final void setPosX(int posX) {
		this.posX = posX;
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

	public final void setPosY(int posY) {
		this.posY = posY;
	}

	public final int getPosX() {
		return posX;
	}

	public final int getPosY() {
		return posY;
	}

	public final boolean isActive() {
		return active;
	}

	public final void deactivate() {
		active = false;
	}
}
