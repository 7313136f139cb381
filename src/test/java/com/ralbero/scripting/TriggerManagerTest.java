package com.ralbero.scripting;

import static org.junit.Assert.assertEquals;

import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guide and story scripts registered by window id and run step by step each frame. */
@RunWith(RobolectricTestRunner.class)
public class TriggerManagerTest {
	private int completed;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		TriggerManager.getInstance().clear();
		// A world entry of another test that was never drawn to its end leaves the triggers suspended.
		TriggerManager.getInstance().setSuspended(false);
		completed = 0;
	}

	@Test
	public void aScriptRunsItsStepsAndIsDroppedWhenItCompletes() throws Exception {
		TriggerManager triggers = TriggerManager.getInstance();
		triggers.registerWithCallback(301119, "system.waiting('0');system.waiting('0');", new CompletionCallback() {
			@Override
			public void onComplete() {
				completed++;
			}
		});
		// A second script for a window that already has one is ignored.
		triggers.register(301119, "system.waiting('0');");
		assertEquals(1, triggers.size());

		for (int frame = 0; frame < 20 && triggers.size() > 0; frame++) {
			Thread.sleep(2);
			triggers.handleEvent(null);
		}

		assertEquals(0, triggers.size());
		assertEquals(1, completed);
	}
}
