/*
 * Button handler that makes the EarnCoinsDialog it was built with refresh itself when clicked.
 */
package com.ralbero.activity.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshListener implements ActionButtonHandler {
	final EarnCoinsDialog host;

	RefreshListener(EarnCoinsDialog paramEarnCoinsDialog) {
		host = paramEarnCoinsDialog;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		this.host.refresh();
	}
}
