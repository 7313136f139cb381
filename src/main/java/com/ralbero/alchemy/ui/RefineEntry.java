/*
 * Pairs a level number with an ItemCard created along with the entry; resetVisual refreshes that
 * card and is called as RefineData clears its entries.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.equip.upgrade.ItemCard;

public final class RefineEntry {
	private int level;
	private ItemCard itemVisual = new ItemCard();

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final ItemCard getItemVisual() {
		return this.itemVisual;
	}

	public final void resetVisual() {
		this.itemVisual.refresh();
	}
}
