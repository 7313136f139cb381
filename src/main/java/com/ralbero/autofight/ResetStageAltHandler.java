/*
 * Confirm action for a phase 3 reset: it builds packet 12601, writes the stage id as an int into
 * its trailer and sends it, reaching the window through the ResetClickHandler that created it.
 */
package com.ralbero.autofight;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetStageAltHandler implements ActionButtonHandler {

	final ResetClickHandler clickParent;

	ResetStageAltHandler(ResetClickHandler dstOpHandler)
	{
		clickParent = dstOpHandler;
	}

	@Override
	public final void onAction(ActionButton button) {
		Packet packet = Packet.create(12601);
		packet.getTrailer().writeInt(clickParent.window.stageData.getStageId());
		packet.send();
	}
}
