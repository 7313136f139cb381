/*
 * Tests the shared LoadingScreen that OverlayManager shows between scenes. Before each test the
 * platform is initialised and the LoadingScreen singleton is set as the overlay host through
 * OverlayBridge, so renderOverlay opens that instance. Tear-down closes any windows still on the
 * stage. The tests check three things: rendering the overlay puts the host on top and reports its
 * state to the listener; a cancelled screen is never handed out again; and the next renderOverlay
 * after a close gives a new instance.
 */
package com.ralbero.game.client.view.scene.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading screen shown between scenes, installed as GameBootstrap installs it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// Sets the host that OverlayManager.getOverlayHost is expected to return in the first
		// test.
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
	}

	/** The shared screen is closed, not left on the stack for a later scene change to close undrawn. */
	@After
	public void tearDown() {
		TestWire.closeWindows(DefaultPlatform.getDefault().getStage(), TestWire.renderer());
	}

	@Test
	public void theOverlayStartsTheSharedLoadingScreenWithItsListener() {
		// Collects each state byte the window reports, in order; only the first is checked.
		final List<Byte> states = new ArrayList<Byte>();
		OverlayManager.renderOverlay(new WindowListener() {
			@Override
			public void onStateChanged(Window window, byte state) {
				states.add(state);
			}
		});

		LoadingScreen host = OverlayManager.getOverlayHost();
		assertSame(LoadingScreen.getInstance(), host);
		assertSame(host, ScreenManager.getInstance().getTopScreen());
		// State 1 is the opening state that Window.start reports.
		assertEquals(1, states.get(0).byteValue());
	}

	@Test
	public void aCancelledScreenIsNotHandedOutAgain() {
		LoadingScreen first = LoadingScreen.getInstance();
		first.onInit();
		first.setMapPos(300, 600);
		first.cancel();

		// After cancel, progressMax reads 0 and getInstance returns a different object, so the
		// cancelled screen cannot be reused.
		assertEquals(0, first.progressMax);
		assertNotSame(first, LoadingScreen.getInstance());
	}

	@Test
	public void theNextSceneChangeShowsAFreshScreenNotTheClosedOne() {
		Stage stage = DefaultPlatform.getDefault().getStage();
		Renderer renderer = TestWire.renderer();
		OverlayManager.renderOverlay(null);
		LoadingScreen first = OverlayManager.getOverlayHost();
		// Draws one frame so the screen is on the stage when updateOverlay(null) closes it.
		stage.render(renderer);
		// The loaded scene closes it, as GameFlow.onBattleEnd does; its closing frames release it.
		OverlayManager.updateOverlay(null);
		TestWire.closeWindows(stage, renderer);

		OverlayManager.renderOverlay(null);
		assertNotSame(first, OverlayManager.getOverlayHost());
		assertSame(LoadingScreen.getInstance(), ScreenManager.getInstance().getTopScreen());
		// Closes the second screen as well, so it is not left on the stack for later tests.
		TestWire.closeWindows(stage, renderer);
	}
}
