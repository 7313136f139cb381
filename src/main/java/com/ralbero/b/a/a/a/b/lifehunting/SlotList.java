/*
 * Holds hunt entries ranked by the index they were created at, like FullSlotList. It adds a
 * selected index that starts at 0 and is only stored and returned here.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import java.util.Vector;

public final class SlotList {
	private Vector slots;
	private short selected;

	public SlotList() {
		this.slots = new Vector();
		this.selected = 0;
	}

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
		// A count below the current size releases and clears every beast but removes no entries. A
		// larger count appends new entries ranked from the old size up to count minus 1; for
		// example, size 3 and count 5 add ranks 3 and 4.
		if (this.slots.size() > count) {
			this.releaseAll();
		} else {
			for (short i = (short) this.slots.size(); i < count; ++i) {
				this.slots.add(new HuntTarget());
				((HuntTarget) this.slots.get(i)).setRank(i);
			}
		}
	}

	public final short getSelected() {
		return this.selected;
	}

	public final void setSelected(final short selected) {
		this.selected = selected;
	}
}
