package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmOkListener implements ActionButtonHandler {
	final RefineConfirmDialog owner;
	ConfirmOkListener(RefineConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton button) {
		// The request goes out only when AlchemyScreen.isOpen() is true; the dialog is
		// dismissed either way.
		if (AlchemyScreen.isOpen()) {
			AlchemyScreen.getInstance().sendCollectRequest();
		}

		this.owner.dismiss();
	}
}
