/*
 * Handles the refine confirmation's cancel button: it clears RefineManager's suppress-prompt flag,
 * which undoes a ticked checkbox, then dismisses the dialog.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmCancelListener implements ActionButtonHandler {
	final RefineConfirmDialog owner;
	ConfirmCancelListener(RefineConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton button) {
		RefineManager.getInstance().setSuppressPrompt(false);
		this.owner.dismiss();
	}
}
