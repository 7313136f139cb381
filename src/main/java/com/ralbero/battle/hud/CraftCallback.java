/*
 * Window listener holding a card, item id, slot and prompt flag. It calls showCraftDialog with
 * them once the watched window's own state field, not the state argument, reads disposed.
 */
package com.ralbero.battle.hud;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CraftCallback implements WindowListener {

	private final int itemId;
	private final boolean showPrompt;
	private final ItemCard craft;
	private final int slot;

	CraftCallback(final ItemCard craft, final int itemId, final int slot,
			final boolean showPrompt) {
		this.craft = craft;
		this.itemId = itemId;
		this.slot = slot;
		this.showPrompt = showPrompt;
	}

	@Override
	public final void onStateChanged(final Window window, final byte state) {
		if (window.state == Window.WINDOW_STATE_DISPOSED)
			CraftHelper.showCraftDialog(craft, itemId, slot, showPrompt);
	}
}
