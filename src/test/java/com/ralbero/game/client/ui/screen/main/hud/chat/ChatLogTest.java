/*
 * Checks that ChatLog keeps only the two latest messages for the HUD line, in arrival order, while
 * its per-channel log still holds every message. The platform is initialised before each test, and
 * each message is built and added through one helper, so it is already in the log when the
 * assertions run.
 */
package com.ralbero.game.client.ui.screen.main.hud.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HUD chat line: the two latest messages and the log filtered by channel. */
@RunWith(RobolectricTestRunner.class)
public class ChatLogTest {
	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a message of the given kind and body, adds it to the shared ChatLog singleton and
	 * returns it, so the assertions can compare by identity with assertSame.
	 */
	private static ChatMessage message(byte kind, String body) {
		ChatMessage message = new ChatMessage();
		message.setKind(kind);
		message.setBody(body);
		ChatLog.getInstance().addMessage(message);
		return message;
	}

	@Test
	public void theChatLineKeepsTheTwoLatestAndTheLogFiltersByChannel() {
		message((byte) 1, "世界");
		ChatMessage second = message((byte) 2, "帮会");
		ChatMessage third = message((byte) 1, "世界二");

		// Three messages are added and two are kept: the first (kind 1, "世界") has dropped out, and
		// the older of the two kept sits at index 0.
		assertEquals(2, ChatLog.getInstance().getRecent().size());
		assertSame(second, ChatLog.getInstance().getRecent().get(0));
		assertSame(third, ChatLog.getInstance().getRecent().get(1));
		// Channel 7 is every channel.
		assertSame(third, ChatLog.getInstance().getMessagesByChannel((byte) 7).lastElement());
		// Kind 2 has only the second message, so it is also the last in its channel.
		assertSame(second, ChatLog.getInstance().getMessagesByChannel((byte) 2).lastElement());
	}
}
