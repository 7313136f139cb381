/*
 * Sends packet 12289 when the window it listens to reaches the foreground state. The packet
 * carries the current battle id followed by a zero int.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CoinBoxConfirmListener implements WindowListener {
	final CoinBoxClickListener clickListener;

	CoinBoxConfirmListener(CoinBoxClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onStateChanged(Window window, byte state) {
		// This runs on every state change, so each time the window returns to the foreground
		// another packet goes out; any other state sends nothing.
		if (state == Window.WINDOW_STATE_FOREGROUND) {
			// 发送数据包
			final Packet sendRewardPacket = Packet.create(12289);
			sendRewardPacket.getTrailer().writeInt(GameManager.getInstance().getState().getBattleId());// 当前状态的Id
			sendRewardPacket.getTrailer().writeInt(0);
			sendRewardPacket.send();// 发送
		}
	}

}
