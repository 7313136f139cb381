/*
 * Confirm action of the clear-cooldown payment dialog. The 取消 button dismisses the Window stored
 * as that button's user data.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/*消除挑战冷却时间确认处理器*/
final class ClearCooldownConfirmListener implements ActionButtonHandler
{
	final ClearCooldownListener parent;
	
	ClearCooldownConfirmListener(ClearCooldownListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public final void onAction(ActionButton src)
	{
		// The text match ignores case, and every other button sends packet 13056.
		if ("取消".equalsIgnoreCase(src.getText()))
		{
			((Window)src.getUserData()).dismiss();
		}
		else
		{
		    Packet.create(13056).send();	
		}
	}
}
