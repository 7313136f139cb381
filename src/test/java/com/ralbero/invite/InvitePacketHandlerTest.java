/*
 * Checks that a general-list reply, handed to the invite handler under the ids registered before
 * each test, fills InviteManager. After the result byte and message, the next two bytes become its
 * counts, and each record becomes a TitleInfo item in the order sent.
 */
package com.ralbero.invite;

import static org.junit.Assert.assertEquals;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitePacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// The one handler instance is registered under all three ids, but only the first id is
		// delivered here.
		for (int id : new int[] {3236865, 3237121, 3302145}) {
			EventBridge.dispatchEvent(id, InvitePacketHandler.getInstance());
		}
	}

	/**
	 * One general record: value becomes both the id that getValue returns and the name's suffix,
	 * and the int written just before the lock flag is what getFame returns, 900 for each record.
	 */
	private static void general(DataOutputStream out, int value, boolean locked) throws IOException {
		out.writeInt(value);
		out.writeUTF("General " + value);
		out.writeByte(3);
		out.writeShort(30);
		out.writeInt(500);
		out.writeInt(7);
		out.writeUTF("the brave");
		out.writeInt(1);
		out.writeShort(11);
		out.writeUTF("God of war");
		out.writeByte(1);
		out.writeShort(2);
		out.writeInt(900);
		out.writeBoolean(locked);
	}

	@Test
	public void generalListReplyFillsTheInviteList() throws Exception {
		// Result 1 with an empty message, then the counts 2 and 5, then the record count 2 that
		// the two records below match.
		TestWire.deliver(3236865, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(2);
			out.writeByte(5);
			out.writeByte(2);
			general(out, 41, false);
			general(out, 42, true);
		});

		assertEquals(2, InviteManager.getInstance().getCounts()[0]);
		assertEquals(5, InviteManager.getInstance().getCounts()[1]);
		assertEquals(2, InviteManager.getInstance().getItems().size());
		TitleInfo second = (TitleInfo) InviteManager.getInstance().getItems().get(1);
		assertEquals(42, second.getValue());
		assertEquals(900, second.getFame());
	}
}
