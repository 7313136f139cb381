/*
 * Restarts AlchemyScreen when a window reports it was disposed and the builder's finished flag is
 * set. The flag is cleared first, so a later dispose does not restart the screen again.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SlotCloseListener implements WindowListener {
	final SlotClickHandler owner;
	SlotCloseListener(SlotClickHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(Window window, byte state) {
		if (state == Window.WINDOW_STATE_DISPOSED && this.owner.owner.finished) {
			this.owner.owner.finished = false;
			AlchemyScreen.getInstance().start();
		}

	}
}
