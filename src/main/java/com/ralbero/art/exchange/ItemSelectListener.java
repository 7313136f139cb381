/*
 * When a non-null ItemInfo is selected, enables the action button, stores the item as the button's
 * user data for the action handler to read, and shows its treasure value. A null selection changes
 * nothing.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;

final class ItemSelectListener implements com.ralbero.ui.ItemSelectListener
{
	final ExchangeWindow owner;
	private final ActionButton panel;
	private final CounterPanel detailView;
	
	ItemSelectListener(ExchangeWindow owner, ActionButton panel, CounterPanel detailView) {
		this.owner = owner;
		this.panel = panel;
		this.detailView = detailView;
	}
	
	@Override
	public final void onItemSelected(Object item) {
		ItemInfo itemInfo = (ItemInfo)item;
		if (itemInfo != null) {
			this.panel.setDisabled(false);
			this.panel.setUserData(itemInfo);
			this.detailView.setCount(itemInfo.getTreasureValue());
		}
	}
}
