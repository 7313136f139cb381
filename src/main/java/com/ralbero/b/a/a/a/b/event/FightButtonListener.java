package com.ralbero.b.a.a.a.b.event;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class FightButtonListener implements ActionButtonHandler {
	final CampBattlePanel panel;

	FightButtonListener(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		// The button is disabled for any label, including ones that send nothing.
		button.setDisabled(true);
		Packet packet;
		// The action is chosen by the button label. Both packets carry the same activityId.
		if (button.getText().equals("参战")) {
			packet = Packet.create(16913);
			packet.getTrailer().writeInt(CampBattleState.getInstance().activityId);
			packet.send();
		} else if (button.getText().equals("停止")) {
			packet = Packet.create(16920);
			packet.getTrailer().writeInt(CampBattleState.getInstance().activityId);
			packet.send();
		}
	}
}
