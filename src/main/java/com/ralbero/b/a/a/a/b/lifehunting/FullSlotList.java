/*
 * Holds a growable list of hunt entries, each ranked by the index it was created at. It supports
 * lookup by rank, bulk release of beasts and a check that every entry holds a beast.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import java.util.Vector;

public final class FullSlotList {
	private Vector slots;

	public FullSlotList() {
		this.slots = new Vector();
	}

	/**
	 * Searches the list linearly by rank and returns null when no entry matches.
	 */
	public final HuntTarget findBySlot(final short slotIndex) {
		for (short i = 0; i < this.slots.size(); ++i) {
			if (((HuntTarget) this.slots.get(i)).getRank() == slotIndex) {
				return (HuntTarget) this.slots.get(i);
			}
		}
		return null;
	}

	public final void releaseAll() {
		for (short i = 0; i < this.slots.size(); ++i) {
			if (((HuntTarget) this.slots.get(i)).getTarget() != null) {
				((HuntTarget) this.slots.get(i)).getTarget().release();
				((HuntTarget) this.slots.get(i)).setTarget(null);
			}
		}
	}

	public final Vector getSlots() {
		return this.slots;
	}

	public final void resize(final short count) {
		// Shrinking keeps the list length; it only releases and clears every beast.
		if (this.slots.size() > count) {
			this.releaseAll();
		} else {
			for (short i = (short) this.slots.size(); i < count; ++i) {
				this.slots.add(new HuntTarget());
				((HuntTarget) this.slots.get(i)).setRank(i);
			}
		}
	}

	public final boolean isFull() {
		// Any entry that is null or holds no beast returns false at once. An empty list therefore
		// reaches the end and counts as full.
		final boolean full = false;
		for (short i = 0; i < this.slots.size(); ++i) {
			final HuntTarget huntTarget = (HuntTarget) this.slots.get(i);
			if (huntTarget == null || huntTarget.getTarget() == null) {
				return full;
			}
		}
		return true;
	}
}
