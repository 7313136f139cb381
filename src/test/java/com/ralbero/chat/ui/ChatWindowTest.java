/*
 * Opens ChatWindow on a landscape surface, types into its input field and presses its send button,
 * then checks the 12361 request: channel byte, target id, text. The window opens on the channel
 * that ChatLog's filter holds, so each test sets the filter before start and tearDown resets it.
 */
package com.ralbero.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ComboBox;
import com.ralbero.ui.ScreenManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat window opens on the combined channel, whose lines go out (12361) as world chat, or on
 * the channel picked last.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {
	/**
	 * Made in each test and used again in tearDown to close whatever windows are still open.
	 */
	private Renderer renderer;
	/**
	 * The surface that landscape returns, put back in tearDown so later tests keep their own
	 * layout.
	 */
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void tearDown() throws Exception {
		// The tests set the filter to 6 or 4; putting it back to 7 keeps a later window from
		// opening on those channels.
		ChatLog.getInstance().setFilter((byte) 7);
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void theEmptyInputDrawsAndATypedLineIsSent() throws Exception {
		TestWire.connect();
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		// Lines logged earlier are laid out against the player's own id.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		ChatWindow chat = ChatWindow.getInstance();
		chat.start();
		ScreenManager.getInstance().render(renderer);
		// Drawn as the window draws it, but where a throw is not caught and printed.
		chat.inputBar.paint(renderer);

		TestWire.type(chat.inputField, "hello all");
		TestWire.press(TestWire.find(chat.getContentArea(), "发送"));
		TestWire.Request send = TestWire.next(12361);
		// The filter is not set in this test, so the window opens on the combined channel, and the
		// line goes out with channel byte 2.
		assertEquals("the combined channel is sent as the world channel", 2, send.trailer.readByte());
		// No private target, so the target id is 0.
		assertEquals(0, send.trailer.readInt());
		assertEquals("hello all", send.trailer.readUTF());
	}

	@Test
	public void reopenedOnTheGuildChannelAGuildMemberCanSend() throws Exception {
		TestWire.connect();
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		BattleUnit player = new BattleUnit(7001L, (short) 1, true, (byte) 1);
		// The player now has a guild name, so a line on the guild tab goes out with channel 6.
		player.setFactionName("青云门");
		GameManager.getInstance().getPlayerStats().setOwner(player);
		// The guild tab was the one picked when the window last closed.
		ChatLog.getInstance().setFilter((byte) 6);
		ChatWindow chat = ChatWindow.getInstance();
		chat.start();
		ScreenManager.getInstance().render(renderer);

		TestWire.type(chat.inputField, "hello guild");
		TestWire.press(TestWire.find(chat.getContentArea(), "发送"));
		TestWire.Request send = TestWire.next(12361);
		assertEquals(6, send.trailer.readByte());
		assertEquals(0, send.trailer.readInt());
		assertEquals("hello guild", send.trailer.readUTF());
	}

	@Test
	public void reopenedOnThePrivateChannelALineIsSentOnlyToAPickedTarget() throws Exception {
		TestWire.connect();
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		// A head tapped in an earlier chat window: Bob is remembered, and private was picked last.
		ChatWindow.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		// Bob is remembered before the filter turns to private and the window closes, so the
		// reopened window below starts on channel 4.
		ChatWindow.getInstance().setPrivateTarget(4242L, "Bob");
		ChatLog.getInstance().setFilter((byte) 4);
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);

		ChatWindow chat = ChatWindow.getInstance();
		chat.start();
		ScreenManager.getInstance().render(renderer);
		TestWire.type(chat.inputField, "hello bob");
		TestWire.press(TestWire.find(chat.getContentArea(), "发送"));
		// Pressing send with no target picked in the combo box sends nothing, even though Bob is
		// remembered.
		assertNull("no target picked in this window yet", TestWire.nextRequest());

		// Picking entry 0 of the combo box selects the remembered target, so the next send carries
		// id 4242.
		TestWire.find(chat.getContentArea(), ComboBox.class).setSelectedIndex(0);
		TestWire.press(TestWire.find(chat.getContentArea(), "发送"));
		TestWire.Request send = TestWire.next(12361);
		assertEquals(4, send.trailer.readByte());
		assertEquals(4242, send.trailer.readInt());
		assertEquals("hello bob", send.trailer.readUTF());
	}
}
