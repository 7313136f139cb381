/*
 * Handles the 单挑 button. It plays sound 1007 and shows an overlay whose SoloStartResponseListener
 * sends the start request once that overlay reaches the foreground.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SoloStartListener implements ActionButtonHandler {
	final StageInfoPanel owner;

	SoloStartListener(StageInfoPanel owner) { this.owner = owner; }

	@Override
	public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        OverlayManager.renderOverlay(new SoloStartResponseListener(this));
	}
}
