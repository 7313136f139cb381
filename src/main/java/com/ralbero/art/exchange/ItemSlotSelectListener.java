/*
 * Keeps the action button in step with the selection. A null item disables the button and sets the
 * counter to 0. An ItemInfo enables the button, stores the item as its user data for the handler,
 * and shows its treasure value.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemSelectListener;

final class ItemSlotSelectListener implements ItemSelectListener
{
	final ExchangeWindow owner;
	private final ActionButton panel;
	private final CounterPanel detailView;
	
	ItemSlotSelectListener(ExchangeWindow owner, ActionButton panel, CounterPanel detailView) {
		this.owner = owner;
		this.panel = panel;
		this.detailView = detailView;
	}
	
	@Override
	public final void onItemSelected(Object item) {
		ItemInfo itemInfo = (ItemInfo)item;
		if (itemInfo == null) {
			this.panel.setDisabled(true);
			this.detailView.setCount(0);
		}
		else {
			this.panel.setDisabled(false);
			this.panel.setUserData(itemInfo);
			this.detailView.setCount(itemInfo.getTreasureValue());
		}
	}
}
