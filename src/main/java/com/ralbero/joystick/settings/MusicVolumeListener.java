/*
 * Maps the slider to 0..100 music volume. For example, 30 of 60 gives 50.
 */
package com.ralbero.joystick.settings;

import com.ralbero.app.sound.SoundManager;
import com.ralbero.ui.SliderListener;

final class MusicVolumeListener implements SliderListener {
	final GameSettingsScreen screen;
	MusicVolumeListener( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public void onChanged(int value, int maxValue) {
		SoundManager.getInstance().setVolume((value*100)/maxValue);
	}
}
