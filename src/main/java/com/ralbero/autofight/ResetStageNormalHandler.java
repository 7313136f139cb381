/*
 * Confirm action for a phase 2 reset: it builds packet 12600, writes the stage id as an int into
 * its trailer and sends it, reaching the window through the parent ResetClickHandler.
 */
package com.ralbero.autofight;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetStageNormalHandler implements ActionButtonHandler
{

	final ResetClickHandler clickParent;

	ResetStageNormalHandler(ResetClickHandler dstOpHandler)
	{
		clickParent = dstOpHandler;
	}

	@Override
	public final void onAction(ActionButton button) {
		Packet packet = Packet.create(12600);
		packet.getTrailer().writeInt(clickParent.window.stageData.getStageId());
		packet.send();
	}
}
