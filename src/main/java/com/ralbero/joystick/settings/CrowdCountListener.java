/*
 * Turns crowd-slider moves into a stored crowd count and writes the matching label onto the
 * screen's crowdCountButton.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.SliderListener;

final class CrowdCountListener implements SliderListener {
	final GameSettingsScreen screen;
	CrowdCountListener( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public void onChanged(int value, int maxValue) {
		// Scales the slider to 0..31; for example, 50 of 100 gives 15. An end value of 0 is stored
		// as 1 and 31 is stored as 0, the same codes GameSettingsScreen decodes.
		int c=(value*31)/maxValue;
		String s="";
		if(c==0){
			c=1;
			s="全屏蔽";
		}else if(c==31){
			c=0;
			s="不屏蔽";
		}else{
			s=c+"人";
		}
		screen.crowdCountButton.setText(s);
		CrowdSettings.getInstance().setCount(c);
	}
}
