package com.ralbero.b.a.a.a.b.event;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * On window state 3, sends a request carrying activityId if time remains and the current player
 * is eliminated, then dismisses any open spend tip.
 */
final class CampEventListener implements WindowListener {
	final CampBattlePanel owner;

	CampEventListener(CampBattlePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(Window window, byte code) {
		if (window.state == Window.WINDOW_STATE_CLOSING && CampBattleState.getInstance().getBattleInfo().getActivitySurplusTime() != 0) {
			if (CampBattlePanel.findCurrentEntry() != null) {
				if (CampBattlePanel.findCurrentEntry().getPlayerStatus() == CampBattlePlayerVO.STATUS_ELIMINATED
						.byteValue()) {
					Packet packet = Packet.create(16920);
					packet.getTrailer().writeInt(CampBattleState.getInstance().activityId);
					packet.send();
				}
			}
		}

		if (window.state == Window.WINDOW_STATE_CLOSING && SpendTipDialog.isOpen()) {
			SpendTipDialog.getInstance().dismiss();
		}

	}
}
