/*
 * Stores the id of the target picked in the private-chat combo box as the window's
 * selectedTargetId, which PrivateSendHandler then sends.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.client.ui.screen.main.hud.chat.Announcement;
import com.ralbero.ui.ComboSelectListener;

final class PrivateTargetListener implements ComboSelectListener {

	@Override
	public final void onValueSet(Object selectedObject) {
		// A null selection leaves the previously chosen id in place.
		if (selectedObject != null) {
			Announcement announcement = (Announcement) selectedObject;
			// The announcement's long id is narrowed to int to fit the packet's int field.
			this.owner.selectedTargetId = (int) announcement.getId();
		}
	}

	PrivateTargetListener(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
