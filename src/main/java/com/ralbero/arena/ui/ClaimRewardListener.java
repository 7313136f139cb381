package com.ralbero.arena.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimRewardListener implements ActionButtonHandler {
	final ArenaWindow owner;

	ClaimRewardListener(ArenaWindow window) {
		this.owner = window;
	}

	/**
	 * Sends 0x3159 with getRewardRank() written as an int in the body, read at click time.
	 */
	@Override
	public final void onAction(ActionButton clickedButton) {
		SoundBank.getInstance().play(1007);
		Packet packet = Packet.create(0x3159);
		packet.getBody().writeInt(BattleData.getInstance().getRewardRank());
		
		
		packet.send();
	}
}
