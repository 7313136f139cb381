/*
 * Runs when the refresh payment is confirmed: sends an empty 13065 request; the item grid is
 * rebuilt only once ShopPacketHandler parses the reply.
 */
package com.ralbero.arena.mall;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshConfirmListener implements ActionButtonHandler{
	final RefreshClickListener parentListener;

	RefreshConfirmListener(RefreshClickListener listener){
		parentListener = listener;
	}

	//确认请求后端刷新商店
	public final void onAction(ActionButton actionbutton){
		Packet packet = Packet.create(13065);
		packet.send();
	}
}
