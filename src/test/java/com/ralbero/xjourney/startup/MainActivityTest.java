/*
 * Starts MainActivity under Robolectric on a landscape test surface, then makes the GL thread's
 * first two renderer calls by hand to check what the bootstrap sets up. It reads the renderer from
 * GLSurfaceView's private mRenderer field and the handler map from ProtocolRegistry's private
 * handlers field, then checks three message ids and that exactly one screen of type 3 is open. The
 * surface value from TestWire.landscape is kept for tearDown to hand to restoreSurface.
 */
package com.ralbero.xjourney.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import com.ralbero.b.a.a.a.b.aw.advance.PacketHandler;
import com.ralbero.battle.control.SessionLoader;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.quest.TestWire;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	/** Later tests lay their windows out on the surface found before the activity's. */
	@After
	public void tearDown() throws Exception {
		TestWire.restoreSurface(surface);
	}

	@Test
	public void startsResumedAndTheFirstSurfaceRegistersTheHandlers() throws Exception {
		surface = TestWire.landscape();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup takes the activity through create, start and resume; the application Robolectric
		// built must be a CrashApplication.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CrashApplication);
		assertFalse(controller.get().isFinishing());
		assertNotNull(controller.get().glView);

		// GLSurfaceView keeps its renderer private, so reflection fetches it to call it on the
		// test thread.
		Field rendererField = GLSurfaceView.class.getDeclaredField("mRenderer");
		rendererField.setAccessible(true);
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) rendererField.get(controller.get().glView);
		// The GL arguments are null because the test has no GL context; 1280 by 720 is a landscape
		// screen size.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1280, 720);

		Field handlersField = ProtocolRegistry.class.getDeclaredField("handlers");
		handlersField.setAccessible(true);
		Map<?, ?> handlers = (Map<?, ?>) handlersField.get(ProtocolRegistry.getInstance());
		// The map is keyed by integer message id; these checks fix which object answers each of
		// three ids.
		assertTrue(handlers.get(2098177) instanceof SessionLoader);
		assertEquals(PacketHandler.getInstance(), handlers.get(3315201));
		assertNotNull(handlers.get(3221249));
		// The effects overlay, started once however often the bootstrap resumes.
		assertEquals(1, com.ralbero.ui.ScreenManager.getInstance().countScreens((byte) 3));
	}
}
