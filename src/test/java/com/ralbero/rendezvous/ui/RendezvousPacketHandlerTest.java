/*
 * Delivers a successful feast reply to RendezvousPacketHandler and checks two things: the fields
 * copied into RendezvousState, and how RendezvousManager splits the reply's items into pages.
 */
package com.ralbero.rendezvous.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RendezvousPacketHandlerTest {

	@Test
	public void feastReplyFillsTheStateAndItsItemsFallIntoPagesOfSix() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3314689, RendezvousPacketHandler.getInstance());
		EventBridge.dispatchEvent(3314945, RendezvousPacketHandler.getInstance());
		// Layout: status 1, an empty message, owned 3, price 100, discount 80, a name, the open
		// time and the open flag. Then comes an item count byte and one int per item.
		TestWire.deliver(3314689, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(3);
			out.writeInt(100);
			out.writeInt(80);
			out.writeUTF("Feast");
			out.writeUTF("20:00-21:00");
			out.writeBoolean(true);
			out.writeByte(7);
			for (int i = 0; i < 7; i++) {
				out.writeInt(0);
			}
		});

		RendezvousState state = RendezvousManager.getInstance().getState();
		assertEquals(3, state.getOwned());
		assertEquals(100, state.getPrice());
		assertEquals(80, state.getDiscount());
		assertEquals("20:00-21:00", state.getOpenTime());
		assertTrue(state.isOpen());
		List pages = RendezvousManager.getInstance().buildPages();
		// Seven items at six per page give a full first page and a second page holding one item.
		assertEquals(2, pages.size());
		assertEquals(6, ((Vector) pages.get(0)).size());
		assertEquals(1, ((Vector) pages.get(1)).size());
	}
}
