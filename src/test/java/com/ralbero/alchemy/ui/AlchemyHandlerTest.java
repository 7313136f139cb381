/*
 * Tests the alchemy handler over TestWire. setUp registers the handler under several reply ids.
 * openScreen has the screen send request 12438 and then feeds it a two-stove reply built by
 * stoves. Each test then checks the shared RefineManager, the requests that are sent, or the
 * window text. RefineManager and the dialogs are singletons, so setUp resets the processing flag
 * and tearDown closes whatever windows a test left open.
 */
package com.ralbero.alchemy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.TextField;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlchemyHandlerTest {
	/** Ids GameBootstrap registers the alchemy handler under: the stoves, a refine started. */
	private static final int STOVES = 3184129;
	private static final int REFINE = 3184385;


	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		// 3184897 is also the id the harvest reply is delivered under in the last test.
		int[] ids = { STOVES, REFINE, 3184641, 3184897, 3213057 };
		for (int id : ids) {
			EventBridge.dispatchEvent(id, AlchemyHandler.getInstance());
		}
		// Each test starts with the manager idle. The stove-choice test relies on this when it
		// expects the start dialog to ask first.
		RefineManager.getInstance().setProcessing(false);
	}

	@After
	public void tearDown() {
		// Only windows that are still open are cancelled, the dialog before the screen.
		if (RefineStartDialog.isOpen()) {
			RefineStartDialog.getInstance().cancel();
		}
		if (AlchemyScreen.isOpen()) {
			AlchemyScreen.getInstance().cancel();
		}
	}

	/** Two idle stoves, ids 1 and 2, each with no ingredient entries. */
	private static ByteArrayOutputStream stoves(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		// A status other than 1 carries only a message. The closed-reply check relies on this,
		// since no stove data follows.
		out.writeUTF(status == 1 ? "" : "closed");
		if (status != 1) {
			return bytes;
		}
		// Stove count, then a fixed record per stove. Only the id, 1 or 2, and the name differ
		// between the two records.
		out.writeByte(2);
		for (int id = 1; id <= 2; id++) {
			out.writeByte(id);
			out.writeInt(100);
			out.writeUTF(id == 1 ? "Bronze Stove" : "Jade Stove");
			out.writeInt(3);
			out.writeByte(0);
			out.writeInt(50);
			out.writeByte(1);
			out.writeByte(5);
			out.writeByte(10);
			out.writeBoolean(false);
			out.writeShort(3);
			out.writeInt(9);
			out.writeByte(0);
		}
		return bytes;
	}

	private AlchemyScreen openScreen() throws Exception {
		AlchemyScreen screen = AlchemyScreen.getInstance();
		screen.onInit();
		// onInit must have sent 12438 before the reply is delivered. nextRequest takes that
		// request off the wire first.
		assertEquals(12438, TestWire.nextRequest().id);
		TestWire.deliver(STOVES, stoves(1));
		return screen;
	}

	@Test
	public void openingTheWindowRequestsTheStovesAndTheReplyListsThem() throws Exception {
		openScreen();

		assertEquals(2, RefineManager.getInstance().getRefineItems().size());
		assertEquals("no stove is refining", 0, RefineManager.getInstance().getSelectedId());
		assertFalse(RefineManager.getInstance().findItemById(2).isReady());

		// A closed reply leaves the stoves as they are.
		TestWire.deliver(STOVES, stoves(0));
		assertEquals(2, RefineManager.getInstance().getRefineItems().size());
	}

	@Test
	public void choosingAStoveAndConfirmingSendsTheRefineRequest() throws Exception {
		AlchemyScreen screen = openScreen();
		// The listener is built with 1, yet the request below carries stove id 2, the second stove
		// in the reply.
		new SelectStoveListener(screen, 1, new Container()).onAction(new ActionButton());
		assertTrue("an idle manager asks first", RefineStartDialog.isOpen());
		new StartOkListener(RefineStartDialog.getInstance()).onAction(new ActionButton());

		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12439, request.id);
		assertEquals(2, request.trailer.readByte());
		DataInputStream body = request.body();
		assertEquals(2, body.readInt());

		// The echo repeats the stove id the request sent. It is delivered ahead of the reply, and
		// the handler finds the stove from it.
		ByteArrayOutputStream echo = new ByteArrayOutputStream();
		new DataOutputStream(echo).writeInt(2);
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		out.writeByte(1);
		out.writeUTF("");
		// This last byte, 40, is read back as the stove's bonus rate.
		out.writeByte(40);
		TestWire.deliver(REFINE, echo.toByteArray(), reply::writeTo);

		RefineData stove = RefineManager.getInstance().findItemById(2);
		assertTrue(stove.isReady());
		assertEquals(40, stove.getBonusRate());
	}

	@Test
	public void theRefineConfirmWithNoStoveSelectedAsksThePlainQuestion() throws Exception {
		openScreen();
		// landscape returns the previous surface settings. The finally block restores them and
		// closes the windows even when an assert fails.
		int[] surface = TestWire.landscape();
		Renderer renderer = TestWire.renderer();
		try {
			RefineConfirmDialog dialog = RefineConfirmDialog.getInstance();
			dialog.start();
			ScreenManager.getInstance().render(renderer);
			TextField message = TestWire.find(dialog.getContentArea(), TextField.class);
			assertEquals("你确认要进行这样的操作吗?", message.getText());
			// Window.draw only prints what a painter throws, so the message is drawn here too.
			message.paint(renderer);
		} finally {
			TestWire.closeWindows(ScreenManager.getInstance(), renderer);
			TestWire.restoreSurface(surface);
		}
	}

	@Test
	public void harvestingAFullStoveReadsTheStoveBackFromItsEcho() throws Exception {
		AlchemyScreen screen = openScreen();
		new SelectStoveListener(screen, 1, new Container()).onAction(new ActionButton());
		new StartOkListener(RefineStartDialog.getInstance()).onAction(new ActionButton());
		// The echo is the body of the 12439 request the confirm just sent. The reply's last byte
		// is 100 here, where the earlier test used 40.
		TestWire.deliver(REFINE, TestWire.next(12439).body, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(100);
		});

		// Pressing the button with this label sends request 12441. Its body is then echoed back
		// with the harvest reply.
		TestWire.press(TestWire.find(screen.getContentArea(), "收获丹药"));
		TestWire.deliver(3184897, TestWire.next(12441).body, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(5);
		});

		// The reply lowers the harvested stove's attempts once it has found the stove.
		assertEquals(5, RefineManager.getInstance().findItemById(2).getMaxAttempts());
	}
}
