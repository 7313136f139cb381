/*
 * Registers a single ChatPacketHandler for two packet ids, as the setup does, then feeds each id a
 * built reply and reads the outcome back from the channel lists that ChatLog keeps.
 */
package com.ralbero.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatPacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3164417, ChatPacketHandler.getInstance());
		EventBridge.dispatchEvent(3166209, ChatPacketHandler.getInstance());
	}

	@Test
	public void aWorldMessageIsLoggedUnderItsKind() throws Exception {
		TestWire.deliver(3166209, new byte[0], out -> {
			// A status byte of 1 with an empty text opens the reply; the refused case below sends
			// 0 with the text "muted" instead.
			out.writeByte(1);
			out.writeUTF("");
			// Channel 2, the list that the message is then looked up in; 88 is the id that is
			// checked on the logged message.
			out.writeByte(2);
			out.writeInt(88);
			out.writeByte(2);
			out.writeShort(22);
			out.writeByte(0);
			out.writeUTF("Ann");
			out.writeUTF("hello all");
		});

		Vector world = ChatLog.getInstance().getMessagesByChannel((byte) 2);
		ChatMessage last = (ChatMessage) world.lastElement();
		assertEquals("Ann", last.getSenderName());
		assertEquals(88, last.getId());
	}

	@Test
	public void aRefusedSendIsLoggedAsASystemNotice() throws Exception {
		TestWire.deliver(3164417, new byte[0], out -> {
			// With status 0, the text becomes a notice in channel 1 rather than a chat line.
			out.writeByte(0);
			out.writeUTF("muted");
		});

		Vector system = ChatLog.getInstance().getMessagesByChannel((byte) 1);
		ChatMessage last = (ChatMessage) system.lastElement();
		assertTrue(last.getPlainText().contains("muted"));
	}
}
