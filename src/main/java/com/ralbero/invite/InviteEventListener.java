/*
 * When the invite page's window reaches the disposed state, copies the page's rank title and
 * general id onto the player as title and title id. Other state changes are ignored.
 */
package com.ralbero.invite;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class InviteEventListener implements WindowListener {
	final InvitePage page;
	
	
	InviteEventListener(InvitePage page) {
		this.page = page;
	}

	
	@Override
	public final void onStateChanged(Window window, byte state) {
		if (state == Window.WINDOW_STATE_DISPOSED) {
			GameManager.getInstance().getPlayerStats().getPlayer().setTitle(this.page.rankTitle);
			GameManager.getInstance().getPlayerStats().getPlayer().setTitleId(this.page.generalId);
		}
	}
}
