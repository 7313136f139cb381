/*
 * Handler of a stove's start button: it records the chosen stove, then sends a refine request,
 * restarts the start dialog or opens it.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;

final class SelectStoveListener implements ActionButtonHandler {
	final AlchemyScreen screen;
	private final int index;
	private final Container panel;

	SelectStoveListener(AlchemyScreen screen, int index, Container panel) {
		this.screen = screen;
		this.index = index;
		this.panel = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		this.screen.setSelectedIndex(this.index);
		// The screen keeps the 0-based index, while RefineManager and stoveIndex take the 1-based
		// id; the selection is recorded even when no record exists, and the rest is skipped then.
		RefineManager.getInstance().setSelectedId(this.index + 1);
		RefineData refineData = RefineManager.getInstance().findItemById(this.index + 1);
		if (refineData != null) {
			refineData.setCostItem(this.panel);
			this.screen.stoveIndex = (this.index + 1);
			if (RefineManager.getInstance().isProcessing()) {
				this.screen.sendRefineRequest();
			} else if (RefineStartDialog.isOpen()) {
				RefineStartDialog.getInstance().dismiss();
				RefineStartDialog.getInstance().setListener(new ResultDialogCallback(this.screen));
			} else {
				RefineStartDialog.getInstance().start();
			}
		}
	}
}
