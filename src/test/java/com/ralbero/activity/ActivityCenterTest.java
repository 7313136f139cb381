package com.ralbero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.TextField;
import com.ralbero.ui.Widget;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity centre holds fixed content (ActivityData) and reads no packet: it opens on the
 * announcements, and choosing a tab swaps in the notice or redeem-code panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		renderer = TestWire.renderer();
		// Windows that earlier tests of the run left on the stacks are dropped, not drawn.
		for (String stack : new String[] {"screens", "panels", "popups", "overlays"}) {
			Field field = ScreenManager.class.getDeclaredField(stack);
			field.setAccessible(true);
			((Vector) field.get(ScreenManager.getInstance())).clear();
		}
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	private static Widget shown(ActivityCenter center) {
		assertEquals(1, center.tabPanel.getChildren().size());
		return (Widget) center.tabPanel.getChildren().elementAt(0);
	}

	@Test
	public void opensOnTheAnnouncementsAndTheTabsSwapInNoticesAndRedeemCodes() {
		ActivityCenter center = ActivityCenter.getInstance();
		center.start();
		ScreenManager.getInstance().render(renderer);
		assertTrue(shown(center) instanceof AnnouncementPanel);

		// A touch on a row selects it and fires the tab list's listener, as selectItem does here.
		ListWidget tabs = TestWire.find(center.getContentArea(), ListWidget.class);
		tabs.selectItem(1, true);
		assertTrue(shown(center) instanceof GameNoticePanel);

		tabs.selectItem(0, true);
		RedeemCodePanel redeem = (RedeemCodePanel) shown(center);
		assertNotNull(TestWire.find(redeem, TextField.class));
		assertEquals("兑换", TestWire.find(redeem, ActionButton.class).getText());
		ScreenManager.getInstance().render(renderer);
	}
}
