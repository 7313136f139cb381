/*
 * Plain holder pairing an ItemCard with a level and a cost. release calls refresh on the held card
 * and then drops it, so it needs setItem first; a null item makes the call throw.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.ItemCard;

public final class EquipSlot {
	private ItemCard item;
	private int level;
	private int cost;

	public final ItemCard getItem() {
		return item;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setItem(ItemCard item) {
		this.item = item;
	}

	public final int getLevel() {
		return level;
	}

	public final void setCost(int cost) {
		this.cost = cost;
	}

	public final int getCost() {
		return cost;
	}

	public final void release() {
        this.item.refresh();
		this.item = null;
	}
}
