/*
 * Handles the join button of the exploration broadcast. It opens the exploration panel if it is
 * not already open, sends request 12664 carrying the explore id given at construction, then closes
 * the screen stored in the button's user data.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class JoinExploreListener implements ActionButtonHandler {
	private final int exploreId;
	final ExploreProtocolHandler owner;

	JoinExploreListener(ExploreProtocolHandler paramExploreProtocolHandler,
			int exploreId) {
		owner = paramExploreProtocolHandler;
		this.exploreId = exploreId;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		if (!ExplorePanel.hasInstance()) {
			ExplorePanel.getInstance().start();
		}
		Packet packet = Packet.create(12664);
		packet.getTrailer().writeInt(exploreId);
		packet.send();
		((AnimatedScreen) paramActionButton.getUserData()).close();
	}
}
