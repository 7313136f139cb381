/*
 * Button handler that sends request 12329 carrying the id of the shortcut slot given at
 * construction.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class KickClickListener implements ActionButtonHandler {
	final TeamRoomScreen owner;
	private final ShortcutSlot member;

	KickClickListener(final TeamRoomScreen paramTeamRoomScreen,
			final ShortcutSlot paramHotkeySlot) {
		owner = paramTeamRoomScreen;
		this.member = paramHotkeySlot;
		return;
	}

	@Override
	public final void onAction(final ActionButton paramActionButton) {
		final Packet packet = Packet.create(12329);
		// The id is read from the slot when the button is pressed, so it reflects the slot's value
		// at that moment.
		packet.getTrailer().writeInt(this.member.getId());
		packet.send();
		return;
	}
}
