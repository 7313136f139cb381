/*
 * Handler of the progress panel's refine button: if RefineManager reports the prompt suppressed,
 * it calls sendCollectRequest directly; otherwise it opens RefineConfirmDialog.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefineButtonListener implements ActionButtonHandler {
	final AlchemyScreen screen;

	RefineButtonListener(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onAction(ActionButton button) {
		if (RefineManager.getInstance().isSuppressPrompt()) {
			this.screen.sendCollectRequest();
		} else {
			RefineConfirmDialog.getInstance().start();
		}
	}
}
