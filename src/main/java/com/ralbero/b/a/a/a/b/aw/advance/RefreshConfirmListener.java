/*
 * Confirm action of the refresh payment dialog. Any button routed to it sends packet 12953, and it
 * reads nothing from src or parent.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshConfirmListener implements ActionButtonHandler
{
	final RefreshListener parent;
		
	RefreshConfirmListener(RefreshListener parent)
	{
		this.parent=parent;
	}

	@Override
	public final void onAction(ActionButton src) 
	{
		Packet.create(12953).send();
	}
}
