/*
 * The tests drive the world activity window under Robolectric. They render the platform stage
 * through TestWire's renderer, deliver replies to ActivityPacketHandler, and take outgoing
 * requests from TestWire.nextRequest in the order they were sent. ActivityCatalog and
 * ScheduleManager are singletons that keep state between tests, so tearDown resets the catalog and
 * cancels every scheduled notice after it closes the windows.
 */
package com.ralbero.b.a.a.a.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.platform.Texture;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.widget.ScheduleManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world activity window: opening it asks for the list (16896), the list (4325377) lays out one
 * status button per task, and the joinable task's button signs up (12289 with the task's rank)
 * once the loading overlay is shown. Start (4334849) and end (4335105) messages move a task on;
 * an announcement (4342785) queues one notice per activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldActivityTest {
	/**
	 * This is the platform stage that every frame is rendered on, not a game stage.
	 */
	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		// Loads the native BufferUtils library once for the class, before any setUp runs.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		// Signing up waits for the loading overlay, so the overlay host has to be set before a
		// join button is pressed.
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		// Binds the list, start, end and announcement ids to the one handler instance.
		for (int id : new int[] {4325377, 4334849, 4335105, 4342785}) {
			EventBridge.dispatchEvent(id, ActivityPacketHandler.getInstance());
		}
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		// The catalog is reset after the windows close, so no open window can still be refilling
		// it.
		ActivityCatalog.getInstance().reset();
		ScheduleManager.getInstance().cancelAll();
	}

	/** One task as the list carries it: ids, limit, repeat type, four texts, rank, level, times. */
	private static void task(DataOutputStream out, int id, int limit, int repeat, String title, int rank)
			throws IOException {
		// The fields are written in the order the handler reads them: id, a constant 1, limit,
		// repeat-type byte, the title with three empty texts, rank, level 30 and a final byte of
		// 1.
		out.writeInt(id);
		out.writeInt(1);
		out.writeInt(limit);
		out.writeByte(repeat);
		out.writeUTF(title);
		out.writeUTF("");
		out.writeUTF("");
		out.writeUTF("");
		out.writeInt(rank);
		out.writeShort(30);
		out.writeByte(1);
	}

	@Test
	public void theListShowsTheTasksAndJoiningSignsUpOnceTheOverlayIsShown() throws Exception {
		WorldActivity window = WorldActivity.getInstance();
		window.start();
		// One frame after start is enough for the window to send its list request, 16896.
		stage.render(renderer);
		assertEquals(16896, TestWire.nextRequest().id);

		// Four tasks with ranks 701 to 704; the assertions that follow expect them in two groups,
		// the second holding one task.
		TestWire.deliver(4325377, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(4);
			task(out, 11, 1, 2, "Boss", 701);
			task(out, 12, 2, 1, "Camp", 702);
			task(out, 13, 3, 3, "Team", 703);
			task(out, 14, 5, 1, "Quiz", 704);
		});
		assertEquals(2, ActivityCatalog.getInstance().getGroups().size());
		assertEquals(1, ((TaskGroupList) ActivityCatalog.getInstance().getGroups().get(1)).getItems().size());

		// The join button is found by its label, then pressed.
		TestWire.press(TestWire.find(window.getContentArea(), "立即参加"));
		// Five frames let the loading overlay come up before the signup request is sent.
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		TestWire.Request signup = TestWire.nextRequest();
		assertNotNull(signup);
		assertEquals(12289, signup.id);
		// The signup carries rank 701 (task 11, "Boss") and then 0, and the window has closed by
		// this point.
		assertEquals(701, signup.trailer.readInt());
		assertEquals(0, signup.trailer.readInt());
		assertFalse(WorldActivity.isOpen());
	}

	@Test
	public void startAndEndMessagesMarkTheMatchingTaskAndAListForAClosedWindowIsDropped() throws Exception {
		WorldActivity.getInstance().start();
		stage.render(renderer);
		TestWire.deliver(4325377, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			task(out, 21, 1, 1, "Boss", 801);
		});
		// Keeps a reference to task 21 so the start and end messages can be checked against the
		// same object.
		ActivityTask task = (ActivityTask) ((TaskGroupList) ActivityCatalog.getInstance().getGroups().get(0)).getItems().get(0);

		// A start message for id 21 moves the task's repeat type from the listed 1 to 2, and the
		// end message moves it to 3.
		TestWire.deliver(4334849, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(21);
			out.writeUTF("Boss");
		});
		assertEquals(2, task.getRepeatType());
		TestWire.deliver(4335105, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(21);
			out.writeUTF("Boss");
		});
		assertEquals(3, task.getRepeatType());

		// Five frames after dismiss let the window finish closing before the late list arrives.
		WorldActivity.getInstance().dismiss();
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		TestWire.deliver(4325377, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			task(out, 22, 1, 2, "Late", 802);
		});
		// The dropped list leaves the catalog empty: neither task 21 nor task 22 is in it.
		assertEquals(0, ActivityCatalog.getInstance().getGroups().size());
	}

	@Test
	public void eachAnnouncedActivityQueuesItsNoticeWhichTheScheduleShows() throws Exception {
		// One activity is announced; a single advance of the schedule is enough to bring its
		// dialog to the top.
		TestWire.deliver(4342785, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(3);
			out.writeUTF("");
		});
		ScheduleManager.getInstance().advance();
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof WorldActivityDialog);
	}

	@Test
	public void theNoticeDrawsItsActivityTypeImageOverItsBackground() throws Exception {
		// Switches to a landscape surface and keeps the previous one, which is restored before the
		// assertions.
		int[] surface = TestWire.landscape();
		TestWire.deliver(4342785, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(2);
			out.writeUTF("");
		});
		// The schedule shows the notice once an earlier one has closed, 300 ms after it.
		for (int i = 0; i < 50 && !(ScreenManager.getInstance().getTopScreen() instanceof WorldActivityDialog); i++) {
			// The 20 ms sleep between advances lets the 300 ms gap pass in real time, and at most
			// 50 tries are made.
			ScheduleManager.getInstance().advance();
			Thread.sleep(20);
		}
		WorldActivityDialog notice = (WorldActivityDialog) ScreenManager.getInstance().getTopScreen();

		// The images drawn, in order.
		List<Object> drawn = new ArrayList<Object>();
		// The proxy records every call whose first argument is a Texture and then forwards the
		// call to the real renderer, so the frames are still drawn.
		Renderer recording = (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(), new Class<?>[] {Renderer.class},
				(proxy, method, args) -> {
					if (args != null && args.length > 0 && args[0] instanceof Texture) {
						drawn.add(args[0]);
					}
					return method.invoke(renderer, args);
				});
		for (int i = 0; i < 5; i++) {
			stage.render(recording);
		}
		TestWire.restoreSurface(surface);
		assertTrue(drawn.contains(notice.typeImage));
		// indexOf returns the first draw of each image, so the background being drawn before the
		// type image means the type image lies on top of it.
		assertTrue(drawn.indexOf(notice.tipBgImage) < drawn.indexOf(notice.typeImage));
	}
}
