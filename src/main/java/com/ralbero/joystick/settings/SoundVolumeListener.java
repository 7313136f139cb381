/*
 * Maps the slider to 0..100 effects volume. For example, 15 of 60 gives 25.
 */
package com.ralbero.joystick.settings;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.SliderListener;

final class SoundVolumeListener implements SliderListener {
	final GameSettingsScreen screen;
	SoundVolumeListener( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public void onChanged(int value, int maxValue) {
		SoundBank.getInstance().setVolume((value*100)/maxValue);
	}
}
