/*
 * Holds the item card that StageIconRenderer draws for one slot of a stage.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.equip.upgrade.ItemCard;

public final class StageSlot
{
	//物品
	private ItemCard display;

	public final ItemCard getDisplay()
	{
		return display;
	}

	public final void setDisplay(ItemCard display)
	{
		this.display = display;
	}
}
