/*
 * Window listener that SelectStoveListener installs on an open RefineStartDialog; once that window
 * is disposed, it starts RefineStartDialog again.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ResultDialogCallback implements WindowListener {
	final AlchemyScreen screen;

	ResultDialogCallback(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onStateChanged(Window window, byte event) {
		if (window.state == Window.WINDOW_STATE_DISPOSED) {
			RefineStartDialog.getInstance().start();
		}
	}
}
