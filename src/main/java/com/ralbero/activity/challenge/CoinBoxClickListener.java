/*
 * Handles the coin box's return button. Each press opens an overlay whose window listener,
 * CoinBoxConfirmListener, sends the packet once that overlay comes to the foreground.
 */
package com.ralbero.activity.challenge;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CoinBoxClickListener implements ActionButtonHandler {
	final CoinBoxPanel dialog;

	CoinBoxClickListener(CoinBoxPanel panel) {
		dialog = panel;
	}

	@Override
	public void onAction(ActionButton button) {
		OverlayManager.renderOverlay(new CoinBoxConfirmListener(this));
	}
}
