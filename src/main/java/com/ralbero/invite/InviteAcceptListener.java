/*
 * Handles the accept button of InvitePage by dismissing the page it was created for.
 */
package com.ralbero.invite;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class InviteAcceptListener implements ActionButtonHandler {
	final InvitePage page;
	
	
	InviteAcceptListener(InvitePage page) {
		this.page = page;
	}
	
	
	@Override
	public final void onAction(ActionButton button) {
		this.page.dismiss();
	}
}
