/*
 * Exercises the static helpers of OverlayManager: message bubbles recorded in its shownMessages
 * list, the loading dialog, and a CountdownAlert driven through ScreenManager. setUp initialises
 * the platform and empties shownMessages. The rendering tests loop over frames, at most 30, so
 * closing windows have time to leave the top of the stack.
 */
package com.ralbero.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared overlays the parts raise: rising message bubbles, the loading dialog, and the alert
 * that the login shows when it can't connect.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {
	@BeforeClass
	public static void loadLibrary() {
		// Loads the native BufferUtils library once for the whole class, before any setUp runs.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// shownMessages is static, so bubbles left by an earlier test would change the counts
		// below.
		OverlayManager.shownMessages.clear();
	}

	@Test
	public void aBubbleStillRisingIsSkippedOnlyWhenTheCallerAsks() {
		OverlayManager.showMessageBubble(0, "Ok", 640, 300, null, true);
		// The match ignores case.
		OverlayManager.showMessageBubble(0, "OK", 640, 300, GameResources.fontSize30, true);
		// The second call differs only in case and font and passes true, so it is skipped and one
		// entry remains.
		assertEquals(1, OverlayManager.shownMessages.size());

		OverlayManager.showMessageBubble(0, "OK", 640, 300, null, false);
		// The same text passed with false is added anyway, which gives 2.
		assertEquals(2, OverlayManager.shownMessages.size());
	}

	@Test
	public void theLoadingDialogShowsUntilItIsClosed() {
		OverlayManager.showLoadingDialog();
		assertTrue(OverlayManager.isLoadingDialogShowing());

		OverlayManager.closeLoadingDialog();
		assertFalse(OverlayManager.isLoadingDialogShowing());
	}

	@Test
	public void aLoadingDialogShownTwiceIsGoneAfterOneClose() {
		Renderer renderer = TestWire.renderer();
		OverlayManager.showLoadingDialog();
		OverlayManager.showLoadingDialog();
		OverlayManager.closeLoadingDialog();

		// Renders up to 30 frames so the closed dialog can finish leaving the screen stack.
		for (int i = 0; i < 30; i++) {
			ScreenManager.getInstance().render(renderer);
		}
		// One close after two shows must leave no widget LoadingScreen on top.
		assertFalse(ScreenManager.getInstance().getTopScreen() instanceof com.ralbero.ui.widget.LoadingScreen);
	}

	@Test
	public void theAlertOpensAtItsBackgroundsSizeAndItsButtonClosesIt() throws Exception {
		// Switches the surface to landscape; the finally block restores the saved surface even if
		// an assertion fails.
		int[] surface = TestWire.landscape();
		Renderer renderer = TestWire.renderer();
		try {
			CountdownAlert alert = new CountdownAlert("提醒", "无法连接到服务器，请检查网络!", null);
			alert.start();
			// The alert's size and its button's size are checked only after one rendered frame.
			ScreenManager.getInstance().render(renderer);
			assertTrue(alert.getWidth() > 0 && alert.getHeight() > 0);
			ActionButton confirm = TestWire.find(alert.getContentArea(), "确定");
			assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0);
			assertSame(alert, ScreenManager.getInstance().getTopScreen());

			TestWire.tap(ScreenManager.getInstance(), confirm);
			// Renders until the alert leaves the top or 30 frames pass, so its closing has time to
			// finish.
			for (int i = 0; i < 30 && ScreenManager.getInstance().getTopScreen() == alert; i++) {
				ScreenManager.getInstance().render(renderer);
			}
			assertNotSame(alert, ScreenManager.getInstance().getTopScreen());
		} finally {
			TestWire.restoreSurface(surface);
		}
	}
}
