/*
 * Restarts the SpendTipDialog singleton once the watched window reports the disposed state. Other
 * states and the code argument are ignored.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SpendTipReopenListener implements WindowListener {
	final StimulateButtonListener owner;

	SpendTipReopenListener(StimulateButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(Window window, byte code) {
		if (window.state == Window.WINDOW_STATE_DISPOSED) {
			SpendTipDialog.getInstance().start();
		}
	}
}
