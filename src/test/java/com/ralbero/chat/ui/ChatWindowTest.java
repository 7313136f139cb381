package com.ralbero.chat.ui;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat window opens on the combined channel, whose lines go out (12361) as world chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {
	private Renderer renderer;
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void tearDown() throws Exception {
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void theEmptyInputDrawsAndATypedLineIsSent() throws Exception {
		TestWire.connect();
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		// Lines logged earlier are laid out against the player's own id.
		GameManager.getInstance().getStage().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		ChatWindow chat = ChatWindow.updateTransition();
		chat.start();
		ScreenManager.getInstance().render(renderer);
		// Drawn as the window draws it, but where a throw is not caught and printed.
		chat.inputBar.paint(renderer);

		TestWire.type(chat.inputField, "hello all");
		TestWire.press(TestWire.find(chat.getContentArea(), "发送"));
		TestWire.Request send = TestWire.next(12361);
		assertEquals("the combined channel is sent as the world channel", 2, send.trailer.readByte());
		assertEquals(0, send.trailer.readInt());
		assertEquals("hello all", send.trailer.readUTF());
	}
}
