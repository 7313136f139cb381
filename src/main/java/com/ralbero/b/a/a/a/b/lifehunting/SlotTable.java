package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.unit.BattleUnit;

/**
 * Table of hunt slots bound to one unit.
 */
public final class SlotTable {
	private HuntTarget[] slots = new HuntTarget[10];
	private BattleUnit unit = null;

	public SlotTable(BattleUnit unit) {
		this.unit = unit;
	}

	/**
	 * Matches on the stored rank, not the array index, and returns null when no slot carries that
	 * rank. After resize, rank and index are equal.
	 */
	public final HuntTarget findSlot(short slot) {
		for (short idx = 0; idx < slots.length; idx++) {
			if (slots[idx].getRank() == slot) {
				return slots[idx];
			}
		}
		return null;
	}

	/**
	 * Each target is released before it is detached. The slot objects and their ranks stay in
	 * place.
	 */
	public final void clear() {
		for (short idx = 0; idx < slots.length; idx++) {
			if (slots[idx].getTarget() != null) {
				slots[idx].getTarget().release();
				slots[idx].setTarget(null);
			}
		}
	}

	public final short size() {
		return (short) slots.length;
	}

	/**
	 * Replaces every slot with a new empty one, so resize(3) gives ranks 0, 1 and 2. findSlot and
	 * clear call through each element and so expect a table already filled here.
	 */
	public final void resize(short slots) {
		this.slots = new HuntTarget[slots];
		for (short i = 0; i < slots; i++) {
			this.slots[i] = new HuntTarget();
			this.slots[i].setRank(i);
		}
	}

	public final BattleUnit getUnit() {
		return unit;
	}
}
