/*
 * Tests the attribute handler through EquipWindow. Setup binds the attribute reply ids and sets a
 * player owner with id 7. `equipment` builds a reply, or only its failure header when the status
 * is not 1. The tests check three things: opening the window requests player 7 and the reply fills
 * one item with its attributes; a slot pressed before any reply adds nothing; and a failed reply
 * keeps the items already held.
 */
package com.ralbero.attribute;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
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
public class AttributePacketHandlerTest {
	/** Ids GameBootstrap registers the attribute handler under: the equipment of a player first. */
	private static final int EQUIPMENT = 3162625;


	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		// The equipment reply id comes first, and the handler's other ids are bound as well.
		int[] ids = { EQUIPMENT, 3162881, 3212033, 3212289, 3212545, 3152129 };
		for (int id : ids) {
			EventBridge.dispatchEvent(id, AttributePacketHandler.getInstance());
		}
		// The owner id 7 is what the window's first request must carry.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7L, (short) 1, true, (byte) 1));
	}

	@After
	public void tearDown() {
		if (EquipWindow.isOpen()) {
			EquipWindow.getInstance().cancel();
		}
	}

	/** The player's equipment: name, 3 stars, power 1200, two attribute rows, no slot groups or retinue. */
	private static ByteArrayOutputStream equipment(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		out.writeUTF(status == 1 ? "" : "busy");
		if (status != 1) {
			return bytes;
		}
		// After the header come the player's fields, including the name, 3 stars, power 1200, two
		// attribute rows (the second valued 45) and empty slot and retinue counts.
		out.writeShort(8);
		out.writeInt(7);
		out.writeUTF("Li Bai");
		out.writeByte(1);
		out.writeByte(0);
		out.writeShort(3);
		out.writeInt(1200);
		out.writeByte(2);
		out.writeByte(1);
		out.writeInt(300);
		out.writeByte(2);
		out.writeInt(45);
		out.writeInt(0);
		out.writeByte(0);
		return bytes;
	}

	@Test
	public void openingTheEquipWindowRequestsTheOwnPlayerAndTheReplyFillsTheAttributes() throws Exception {
		EquipWindow window = EquipWindow.getInstance();
		window.onInit();
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12354, request.id);
		assertEquals("selection 0 asks for the own player", 7, request.trailer.readInt());

		TestWire.deliver(EQUIPMENT, equipment(1));

		assertEquals(1, AttributeManager.getInstance().getItems().size());
		EquipItem player = (EquipItem) AttributeManager.getInstance().getItems().elementAt(0);
		assertEquals("Li Bai", player.getName());
		assertEquals(3, player.getStars());
		assertEquals(1200, player.getPower());
		assertEquals(2, player.getAttributes().size());
		assertEquals(45, ((AttributeRow) player.getAttributes().elementAt(1)).getValue());
	}

	@Test
	public void aSlotTappedBeforeTheReplyDoesNothing() throws Exception {
		// Reset empties the items, so the count of 0 below shows the press added none.
		AttributeManager.getInstance().reset();
		EquipWindow window = EquipWindow.getInstance();
		window.onInit();
		assertEquals(12354, TestWire.nextRequest().id);

		// The search finds the first EquipSlotsPanel in the content area, then the first
		// ActionButton inside it.
		TestWire.press(TestWire.find(TestWire.find(window.getContentArea(), EquipSlotsPanel.class), ActionButton.class));
		assertEquals(0, AttributeManager.getInstance().getItems().size());
	}

	@Test
	public void aFailedReplyKeepsTheItemsThereWere() throws Exception {
		TestWire.deliver(EQUIPMENT, equipment(1));
		// Status 2 is a failure, so the one item from the first delivery must remain.
		TestWire.deliver(EQUIPMENT, equipment(2));
		assertEquals(1, AttributeManager.getInstance().getItems().size());
	}
}
