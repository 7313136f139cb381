/*
 * Button handler that plays a sound, sets up and starts the StageWindow fade, then dismisses the
 * owning StageScreen. The fade is configured before start() runs.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClickHandler implements ActionButtonHandler {

	final StageScreen owner;

	ClickHandler(StageScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onAction(ActionButton b) {
		SoundBank.getInstance().play(1007);
		StageWindow.getInstance().setFade(0.1F, 0.9F);
		StageWindow.getInstance().setFastFade();
		StageWindow.getInstance().start();
		this.owner.dismiss();
	}
}
