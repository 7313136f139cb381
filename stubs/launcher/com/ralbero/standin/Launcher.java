/*
 * The host's part of the start, under Robolectric: starts the login and game server stand-ins on
 * loopback and points AppConfig.serverUrl and the log upload at them, has Robolectric create the
 * application and MainActivity and take it to resumed, and plays the GL thread for the view's
 * renderer (surface created, surface changed at 1280 by 720, then a frame every 33 ms, as the
 * view's render timer asks, with the main looper run between frames); Robolectric's MediaPlayer
 * is given a length for each sound, and leaked closeables are reported as on a phone. Touches
 * and keys come from standard input, one a line:
 *
 *   tap X Y | down X Y | move X Y | up X Y | key CODE | wait MS | top | dump
 *
 * where top prints the class of the topmost open window and dump every open window of the four
 * stacks with its widget tree (class, screen rectangle, text, command key), to find where to tap.
 * It ends at the end of input. Scenario
 * files for the game server are named in the system property standin.scenario (comma-separated).
 */
package com.ralbero.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dalvik.system.CloseGuard;

import com.ralbero.config.AppConfig;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {
	private static final long FRAME_MILLIS = 33;

	public static void main(String[] args) throws Exception {
		// Closing a file descriptor under Robolectric needs java.io open to its classes, as on a
		// phone: without it, the JVM is started again with the package opened.
		if (!Object.class.getModule().isOpen("java.io", Launcher.class.getModule())) {
			ProcessHandle.Info self = ProcessHandle.current().info();
			List<String> command = new ArrayList<>();
			command.add(self.command().get());
			command.add("--add-opens=java.base/java.io=ALL-UNNAMED");
			command.addAll(Arrays.asList(self.arguments().get()));
			System.exit(new ProcessBuilder(command).inheritIO().start().waitFor());
		}
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private Activity activity;
	private long downTime;

	@Test
	public void run() throws Exception {
		GameServer game = new GameServer(Scenario.read(Scenario.named()));
		game.start();
		LoginServer login = new LoginServer(game.getPort());
		login.start();
		AppConfig.serverUrl = login.url("/portal/usercenter.do");
		System.setProperty("log.upload.url", login.url("/clientlog/acceptData"));
		// Robolectric's MediaPlayer decodes no file: it is told that each one lasts a second. A
		// leaked closeable is reported in one line without its stack, as on a phone whose StrictMode
		// is off.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		CloseGuard.setEnabled(false);

		@SuppressWarnings("unchecked")
		Class<Activity> main = (Class<Activity>) Class.forName("com.ralbero.xjourney.startup.MainActivity");
		ActivityController<Activity> controller = Robolectric.buildActivity(main).setup();
		activity = controller.get();
		Field glView = main.getDeclaredField("glView");
		glView.setAccessible(true);
		view = (GLSurfaceView) glView.get(activity);
		Field rendererField = GLSurfaceView.class.getDeclaredField("mRenderer");
		rendererField.setAccessible(true);
		renderer = (GLSurfaceView.Renderer) rendererField.get(view);

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1280, 720);
		frames(FRAME_MILLIS);

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("[launcher] " + line.trim());
			switch (words[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, words);
				touch(MotionEvent.ACTION_UP, words);
				break;
			case "down":
				touch(MotionEvent.ACTION_DOWN, words);
				break;
			case "move":
				touch(MotionEvent.ACTION_MOVE, words);
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, words);
				break;
			case "key":
				int code = Integer.parseInt(words[1]);
				activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
				activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			case "wait":
				frames(Long.parseLong(words[1]));
				continue;
			case "top":
				Window top = ScreenManager.getInstance().getTopScreen();
				System.out.println("[launcher] top window: " + (top == null ? "none" : top.getClass().getName()));
				continue;
			case "dump":
				dump();
				continue;
			default:
				System.out.println("[launcher] unknown command: " + words[0]);
			}
			frames(FRAME_MILLIS);
		}
		System.out.println("[launcher] end of input");
		controller.pause().stop().destroy();
	}

	/** Prints every window of the four stacks and its widgets: class, screen rectangle, text. */
	private void dump() throws Exception {
		ScreenManager manager = ScreenManager.getInstance();
		for (String stack : new String[] {"screens", "panels", "popups", "overlays"}) {
			Field f = ScreenManager.class.getDeclaredField(stack);
			f.setAccessible(true);
			for (Object w : (java.util.Vector<?>) f.get(manager)) {
				System.out.println("[dump] " + stack + ": " + w.getClass().getName());
				Field c = Window.class.getDeclaredField("children");
				c.setAccessible(true);
				for (Object child : (java.util.Vector<?>) c.get(w)) {
					widget(child, "  ");
				}
			}
		}
	}

	private void widget(Object o, String indent) {
		if (!(o instanceof com.ralbero.ui.Widget)) {
			System.out.println("[dump]" + indent + o.getClass().getName());
			return;
		}
		com.ralbero.ui.Widget w = (com.ralbero.ui.Widget) o;
		String text;
		try {
			text = w.getText();
		} catch (Exception e) {
			text = "?";
		}
		System.out.println("[dump]" + indent + w.getClass().getName() + " at " + w.getScreenX() + "," + w.getScreenY()
				+ " " + w.getWidth() + "x" + w.getHeight() + (w.isVisible() ? "" : " hidden")
				+ (text == null ? "" : " text=\"" + text + "\"")
				+ (w.getCommandKey() != 0 ? " key=" + w.getCommandKey() : ""));
		if (o instanceof com.ralbero.ui.Container) {
			for (Object child : ((com.ralbero.ui.Container) o).getChildren()) {
				widget(child, indent + "  ");
			}
		}
	}

	private void touch(int action, String[] words) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, Float.parseFloat(words[1]),
				Float.parseFloat(words[2]), 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	/** Draws a frame every 33 ms for the given time, running the main looper between frames. */
	private void frames(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(FRAME_MILLIS);
		} while (System.currentTimeMillis() < end);
	}
}
