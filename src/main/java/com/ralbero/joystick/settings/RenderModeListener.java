/*
 * Stores "low" or "high" under renderMode, the preference GameSettingsScreen reads to tick its
 * box. It then shows a notice that changing quality needs a restart.
 */
package com.ralbero.joystick.settings;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.CheckListener;

final class RenderModeListener implements CheckListener {
	final GameSettingsScreen screen;
	RenderModeListener( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void onCheckedChanged( boolean checked ) {
		DefaultPlatform.getDefault().getStorage().setPreference("renderMode", checked ? "low" : "high");
		
		OverlayManager.showInfoDialog("提示", "改变画质需要重启游戏");
	}
}
