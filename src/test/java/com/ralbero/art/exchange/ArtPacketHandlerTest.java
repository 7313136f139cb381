/*
 * Tests the art exchange flow. Setup binds each art reply id to ArtPacketHandler, resets
 * ArtManager and gives it four empty, unlocked storage slots. exchangeList and exchanged build the
 * replies. The first test opens the window, delivers the list and buys its second entry through
 * ItemSendHandler. It then checks the request and how the reply fills slot 2, the balance and the
 * equipped items. The second test checks that a refused exchange leaves slot 2 empty.
 */
package com.ralbero.art.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtPacketHandlerTest {
	/** Ids GameBootstrap registers the art handler under: the exchange list, an exchange made. */
	private static final int EXCHANGE_LIST = 3217153;
	private static final int EXCHANGED = 3217409;


	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		int[] ids = { 3216897, EXCHANGE_LIST, EXCHANGED, 3217665, 3219457, 3219713, 3219969, 3220225 };
		for (int id : ids) {
			EventBridge.dispatchEvent(id, ArtPacketHandler.getInstance());
		}
		// Reset comes before the fill, so no slot or item from an earlier test survives.
		ArtManager.getInstance().reset();
		// Four empty storage slots, none locked.
		ArtManager.getInstance().getSlots().fill((byte) 0, (byte) 4);
	}

	@After
	public void tearDown() {
		// Cancel runs only when the window is open; the refusal test never opens it.
		if (ExchangeWindow.isOpen()) {
			ExchangeWindow.getInstance().cancel();
		}
	}

	private static ByteArrayOutputStream exchangeList() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		// There are two entries, i = 1 and 2, with ids 1 and 2 and prices 30 and 60.
		out.writeShort(2);
		for (int i = 1; i <= 2; i++) {
			out.writeInt(i);
			out.writeInt(1);
			out.writeByte(i);
			out.writeByte(1);
			out.writeUTF(i == 1 ? "Lute" : "Chess");
			out.writeInt(30 * i);
		}
		return bytes;
	}

	/** An exchange made: balance 70 left, the new piece in storage slot 2, one stat. */
	private static ByteArrayOutputStream exchanged(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		out.writeUTF(status == 1 ? "" : "not enough");
		// A failed reply stops after status and message, so the handler has nothing more to read.
		if (status != 1) {
			return bytes;
		}
		// The reply carries a balance of 70, slot 2 and timestamp 123456, then the piece with its
		// single stat.
		out.writeInt(70);
		out.writeByte(2);
		out.writeLong(123456L);
		out.writeInt(2);
		out.writeInt(1);
		out.writeByte(2);
		out.writeByte(1);
		out.writeUTF("Chess");
		out.writeInt(1);
		out.writeInt(60);
		out.writeByte(1);
		out.writeByte(3);
		out.writeInt(15);
		out.writeInt(0);
		out.writeInt(1);
		return bytes;
	}

	@Test
	public void theExchangeListComesInAndBuyingAPiecePutsItInStorage() throws Exception {
		ExchangeWindow window = ExchangeWindow.getInstance();
		// onInit is called directly, without a render, and it sends the list request.
		window.onInit();
		assertEquals(12567, TestWire.nextRequest().id);
		TestWire.deliver(EXCHANGE_LIST, exchangeList());
		assertEquals(2, ArtManager.getInstance().getActiveItems().size());

		ActionButton buy = new ActionButton();
		// Index 1 is the second entry, id 2, which the request's trailer must carry.
		buy.setUserData(ArtManager.getInstance().getActiveItems().get(1));
		new ItemSendHandler(window).onAction(buy);
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12568, request.id);
		assertEquals(2, request.trailer.readInt());

		TestWire.deliver(EXCHANGED, exchanged(1));
		ItemInfo piece = ArtManager.getInstance().getSlots().getSlot((byte) 2).getItem();
		assertEquals("Chess", piece.getTitle());
		assertEquals(123456L, piece.getTimestamp());
		assertEquals(1, piece.getItems().size());
		assertEquals(70, ArtManager.getInstance().getPool().getTreasureBalance());
		assertEquals(1, ArtManager.getInstance().getEquippedItems().size());
	}

	@Test
	public void aRefusedExchangeChangesNoSlot() throws Exception {
		TestWire.deliver(EXCHANGED, exchanged(0));
		// A refusal leaves slot 2 empty and equips nothing.
		assertNull(ArtManager.getInstance().getSlots().getSlot((byte) 2).getItem());
		assertEquals(0, ArtManager.getInstance().getEquippedItems().size());
	}
}
