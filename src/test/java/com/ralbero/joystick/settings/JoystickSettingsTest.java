/*
 * Drives the key binding screen and the crowd count slider directly through their listeners. The
 * results are then read from DefaultPlatform, CrowdSettings and the request that closing the
 * settings sends.
 */
package com.ralbero.joystick.settings;

import static org.junit.Assert.assertEquals;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Joystick settings: binding game pad keys to the game's keys, and the crowd count slider whose
 * value goes to the server when the settings close.
 */
@RunWith(RobolectricTestRunner.class)
public class JoystickSettingsTest {
	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		TestWire.connect();
	}

	@Test
	public void bindingEverySlotMapsThePadKeysToTheGameKeys() {
		JoystickMapScreen screen = JoystickMapScreen.getInstance();
		screen.onInit();
		KeySlotClickListener binder = new KeySlotClickListener(screen);
		// Binding pad key 300 to slot 1 after slot 0 takes it off slot 0, which the -1 below
		// checks. The input mode stays 0 while any slot is unbound.
		binder.onEvent(screen.keyButtons[0], 300);
		binder.onEvent(screen.keyButtons[1], 300);
		assertEquals("a pad key stays bound to one slot only", -1, screen.keyLayout[0][5]);
		assertEquals(0, DefaultPlatform.getDefault().getInputMode());
		// Slot i gets pad key 300 + i, so translateKey(303) reads slot 3, and binding the last
		// slot switches the input mode to 1.
		for (int i = 0; i < screen.keyButtons.length; i++) {
			binder.onEvent(screen.keyButtons[i], 300 + i);
		}
		assertEquals("slot 0 is the game's key 87", 87, DefaultPlatform.getDefault().translateKey(300));
		assertEquals("slot 3 is the game's key 65", 65, DefaultPlatform.getDefault().translateKey(303));
		assertEquals(1, DefaultPlatform.getDefault().getInputMode());
	}

	@Test
	public void crowdCountSliderSetsTheCountThatClosingSends() throws Exception {
		GameSettingsScreen screen = GameSettingsScreen.getInstance();
		CrowdCountListener slider = new CrowdCountListener(screen);
		// The slider's two ends give the two fixed labels, with 0 of 100 setting a count of 1. The
		// middle step, 50 of 100, shows 15 and leaves the count that closing sends.
		slider.onChanged(0, 100);
		assertEquals("全屏蔽", screen.crowdCountButton.getText());
		assertEquals("1 blocks everyone", 1, CrowdSettings.getInstance().getCount());
		slider.onChanged(100, 100);
		assertEquals("不屏蔽", screen.crowdCountButton.getText());
		slider.onChanged(50, 100);
		assertEquals("15人", screen.crowdCountButton.getText());

		screen.cancel();
		// cancel sends request 12872, whose trailer holds the last count set: 15, from the 50 of
		// 100 step.
		assertEquals(15, TestWire.next(12872).trailer.readInt());
	}
}
