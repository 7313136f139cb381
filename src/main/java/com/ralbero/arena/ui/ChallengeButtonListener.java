package com.ralbero.arena.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChallengeButtonListener implements ActionButtonHandler {
	final ArenaWindow owner;
	private final int index;
	/*接收玩家点击的操作*/
	ChallengeButtonListener(ArenaWindow owner,int index) {
		this.owner = owner;
		this.index = index;
	}

	/**
	 * Slots 0 to 4 always exist, but opponents may hold fewer entries; clicks on empty slots only
	 * play the sound. Otherwise it sends 0x3158 with that opponent's player id.
	 */
	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		// 根据索引取对应的对手
		if (index <= BattleData.getInstance().getOpponents().size() - 1) {
			ArenaOpponent opponent = (ArenaOpponent) BattleData.getInstance().getOpponents().elementAt(index);
			
			OverlayManager.renderOverlay(null);
			Packet packet = Packet.create(0x3158);
			packet.getTrailer().writeInt(opponent.getPlayerId());
			packet.send();
		}
		
	}
}
