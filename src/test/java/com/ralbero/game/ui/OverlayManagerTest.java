package com.ralbero.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared overlays the parts raise: rising message bubbles and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {
	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		OverlayManager.shownMessages.clear();
	}

	@Test
	public void aBubbleStillRisingIsSkippedOnlyWhenTheCallerAsks() {
		OverlayManager.showMessageBubble(0, "Ok", 640, 300, null, true);
		// The match ignores case.
		OverlayManager.showMessageBubble(0, "OK", 640, 300, GameResources.fontSize30, true);
		assertEquals(1, OverlayManager.shownMessages.size());

		OverlayManager.showMessageBubble(0, "OK", 640, 300, null, false);
		assertEquals(2, OverlayManager.shownMessages.size());
	}

	@Test
	public void theLoadingDialogShowsUntilItIsClosed() {
		OverlayManager.showLoadingDialog();
		assertTrue(OverlayManager.isLoadingDialogShowing());

		OverlayManager.closeLoadingDialog();
		assertFalse(OverlayManager.isLoadingDialogShowing());
	}
}
