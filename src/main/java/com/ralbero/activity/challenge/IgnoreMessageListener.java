/*
 * Ignore button of the exploration broadcast: it only closes the screen stored in the button's
 * user data and sends nothing to the server.
 */
package com.ralbero.activity.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class IgnoreMessageListener implements ActionButtonHandler {
	final ExploreProtocolHandler owner;
	IgnoreMessageListener(ExploreProtocolHandler explore)
	{
		owner = explore;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		((AnimatedScreen) paramActionButton.getUserData()).close();
	}
}
