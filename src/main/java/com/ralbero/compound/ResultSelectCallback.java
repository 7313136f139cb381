package com.ralbero.compound;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * Hands the result item to the compound window once the previous dialog
 * has reached state 4.
 */
final class ResultSelectCallback implements WindowListener {

	final ResultSelectHandler owner;
	private final ItemCard result;

	ResultSelectCallback(ResultSelectHandler handler, ItemCard result) {
		owner = handler;
		this.result = result;
	}

	@Override
	public final void onStateChanged(Window window, byte newState) {
		// Only state 4 hands the result item to the window; any other state change is ignored.
		if (newState == Window.WINDOW_STATE_DISPOSED) {
			owner.owner.showItemDetail(result);
		}
	}
}
