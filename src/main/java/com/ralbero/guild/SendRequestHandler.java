/*
 * Button handler that creates packet 12849 and sends it on each press, writing nothing into it;
 * the owner window is stored but never read.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SendRequestHandler implements ActionButtonHandler
{

	final GuildWarWindow owner;

	SendRequestHandler(GuildWarWindow window)
	{
		owner = window;
	}

	@Override
	public final void onAction(ActionButton button)
    {
    	Packet JCCGiveGVsRequest = Packet.create(12849); 
    	JCCGiveGVsRequest.send();
    }
}
