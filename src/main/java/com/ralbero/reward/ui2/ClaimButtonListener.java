/*
 * Handles a reward row's claim button: pressing it disables the button and sends packet 16898
 * carrying the entry's createdAt value, written once to the trailer and once to the body. One
 * listener is created per row.
 */
package com.ralbero.reward.ui2;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimButtonListener implements ActionButtonHandler {

	final ActivityRewardPanel owner;
	private final ResourceGroup entry;

	ClaimButtonListener(ActivityRewardPanel owner, ResourceGroup entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void onAction(ActionButton button) {
		// The button is disabled before the request is sent. Nothing here enables it.
		button.setDisabled(true);
		Packet packet = Packet
				.create(16898);
		packet.getTrailer().writeLong(entry.getCreatedAt());
		packet.getBody().writeLong(entry.getCreatedAt());
		packet.send();
	}

}
