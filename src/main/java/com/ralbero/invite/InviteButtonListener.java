/*
 * Handles a card's invite button. It plays a sound, then does one of two things. If the general's
 * fame exceeds the player's gold, it shows a floating warning. Otherwise it disables the button,
 * shows the loading dialog and sends a request carrying the general's value.
 */
package com.ralbero.invite;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class InviteButtonListener implements ActionButtonHandler {
	final InviteGeneralCard card;
	
	
	InviteButtonListener(InviteGeneralCard card) {
		this.card = card;
	}

	
	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		
		// When fame equals gold, the request is still sent.
		if (this.card.general.getFame() > GameManager.getInstance().getPlayerStats().getGold()) {
			(new FloatingText("金币不足", 16711680, 0)).start();
		} else {
			// The button stays disabled and the loading dialog stays up until the reply, whose
			// handler always closes the dialog.
			button.setDisabled(true);
			OverlayManager.showLoadingDialog();
			Packet packet = Packet.create(12645);
			// The value is written to both the trailer and the body. The reply handler matches the
			// reply to a card by reading this value back.
			packet.getTrailer().writeInt(this.card.general.getValue());
			packet.getBody().writeInt(this.card.general.getValue());
			packet.send();
		}
	}
}
