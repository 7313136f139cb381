/*
 * The tests check the arena window and ArenaPacketHandler under Robolectric. The window's start
 * sends the info request. The INFO or JOINED reply, built by info(), fills ArenaManager and lays
 * out a join button. A tap is then judged by whether TestWire.nextRequest returns a request.
 * ArenaManager is a singleton whose info outlives a test, so the second test resets it before
 * checking a refused reply.
 */
package com.ralbero.b.a.a.a.b.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.RecordRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena entry: the window asks for the arena info (12865), the reply (3293441, registered as
 * GameBootstrap does) fills ArenaManager and lays out the join button, whose tap sends 12866.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaPacketHandlerTest {
	/**
	 * The reply that fills ArenaManager.
	 */
	private static final int INFO = 3293441;
	/**
	 * The second reply id bound to the handler; the second test sends an info-shaped body under
	 * it.
	 */
	private static final int JOINED = 3293697;

	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		// Both ids go to the same handler instance.
		EventBridge.dispatchEvent(INFO, ArenaPacketHandler.getInstance());
		EventBridge.dispatchEvent(JOINED, ArenaPacketHandler.getInstance());
	}

	@After
	public void tearDown() {
		// Also closes the info dialog that a refused or empty request opens.
		TestWire.closeWindows(stage, renderer);
	}

	/** flag, text, then short reward, int tier, int limit, boolean enabled, int cost, int points. */
	private static ByteArrayOutputStream info(int flag, int cost, int limit) throws IOException {
		// A flag of 1 writes an empty message and the full body; any other flag writes "closed"
		// and stops, as a refusal does.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(flag);
		out.writeUTF(flag == 1 ? "" : "closed");
		if (flag == 1) {
			out.writeShort(5);
			out.writeInt(2);
			out.writeInt(limit);
			out.writeBoolean(true);
			out.writeInt(cost);
			out.writeInt(40);
		}
		return bytes;
	}

	/**
	 * Returns the first ActionButton found depth-first, or null; the tests rely on the join button
	 * being the only button in the content area.
	 */
	private static ActionButton findButton(Container container) {
		for (Object child : container.getChildren()) {
			if (child instanceof ActionButton) {
				return (ActionButton) child;
			}
			if (child instanceof Container) {
				ActionButton found = findButton((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void infoReplyLaysOutTheJoinButtonWhoseTapSendsTheJoinRequest() throws Exception {
		ArenaWindow window = ArenaWindow.getInstance();
		window.start();
		stage.render(renderer);
		// One frame after start sends the info request.
		assertEquals(12865, TestWire.nextRequest().id);

		// Cost 1 and limit 3; the tier written as 2 comes back as the text "2".
		TestWire.deliver(INFO, info(1, 1, 3));
		ArenaInfo arena = ArenaManager.getInstance().getInfo();
		assertEquals(1, arena.getEntryCost());
		assertEquals(3, arena.getLimit());
		assertEquals("2", arena.getTierText().getText());

		ActionButton join = findButton(window.getContentArea());
		assertNotNull(join);
		// Renders once so the button is laid out before it is tapped.
		stage.render(renderer);
		TestWire.tap(stage, join);
		assertEquals(12866, TestWire.nextRequest().id);
	}

	@Test
	public void refusedInfoLeavesTheArenaAndACostAboveTheLimitPressesJoin() throws Exception {
		// Reset first so the limit checked next comes from the refused reply and not from the
		// previous test.
		ArenaManager.getInstance().reset();
		// The refused reply has no body, and the limit stays 0.
		TestWire.deliver(INFO, info(0, 0, 0));
		assertEquals(0, ArenaManager.getInstance().getInfo().getLimit());

		ArenaWindow window = ArenaWindow.getInstance();
		window.start();
		stage.render(renderer);
		// Takes the 12865 request off the wire, so the final null check sees only what the tap
		// sent.
		TestWire.nextRequest();
		// Cost 9 against limit 3; the test name expects a cost above the limit to leave the join
		// button pressed.
		TestWire.deliver(JOINED, info(1, 9, 3));
		ActionButton join = findButton(window.getContentArea());
		assertNotNull(join);
		stage.render(renderer);
		TestWire.tap(stage, join);
		// nextRequest gives null when nothing was sent, so the tap produced no join request.
		assertNull("a pressed join button sends nothing", TestWire.nextRequest());
	}
}
