/*
 * Copies the confirm dialog's checkbox state into RefineManager's suppressPrompt flag.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.CheckListener;

final class PromptToggleListener implements CheckListener {
	final RefineConfirmDialog owner;
	PromptToggleListener(RefineConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(boolean checked) {
		RefineManager.getInstance().setSuppressPrompt(checked);
	}
}
