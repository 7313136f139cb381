/*
 * Passes the checkbox state straight to UpdateManager.setPaused, so ticking the box calls it with
 * true.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.CheckListener;
import com.ralbero.update.UpdateManager;

final class WifiOnlyListener implements CheckListener {
	final GameSettingsScreen screen;
	WifiOnlyListener( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void onCheckedChanged( boolean checked ) {
		UpdateManager.getInstance().setPaused( checked );
	}
}
