/*
 * Checks that the open reply fills HuntManager's tables: the hero's hunt slots, a store and a pool
 * of souls. It then checks that the equip reply moves a pool soul into a hero slot and puts the
 * soul that slot held into the pool slot the reply names. Setup registers the handler for both
 * ids, makes PLAYER the owner and resets the singleton manager, so each test starts empty. Equip
 * acts on slots that open created, so open is delivered first.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifeHuntPacketHandlerTest {
	/**
	 * The owner's id; the equip request carries it too, and findHunt looks up the hero table by
	 * it.
	 */
	private static final long PLAYER = 7001L;
	private static final int OPEN = 3170561;
	private static final int EQUIP = 3170817;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(OPEN, LifeHuntPacketHandler.getInstance());
		EventBridge.dispatchEvent(EQUIP, LifeHuntPacketHandler.getInstance());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		// Without this reset, tables left by another test would change the sizes asserted below.
		HuntManager.getInstance().reset();
	}

	/** One soul as readLifeSoulData reads it, placed by its type id. */
	private static void soul(DataOutputStream out, long id, int slot) throws IOException {
		// The soul's id; the assertions read it back through getTimestamp.
		out.writeLong(id);
		out.writeInt(0);
		out.writeInt(3);
		out.writeUTF("Soul" + id);
		out.writeByte(2);
		// The slot the soul is placed in: soul 11 goes to hero slot 2 and pool soul 22 goes to
		// slot 1.
		out.writeShort(slot);
		out.writeByte(2);
		out.writeShort(1);
		out.writeInt(50);
		out.writeInt(40);
		out.writeInt(100);
		out.writeByte(1);
		out.writeInt(8);
		out.writeBoolean(false);
	}

	/** The open reply: the player's three slots (slot 0 shut, soul 11 in slot 2), a pool of four. */
	private static void open(DataOutputStream out) throws IOException {
		// Result byte and empty message, as every reply here begins.
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(1);
		out.writeByte(3);
		out.writeInt(1);
		out.writeShort(1);
		soul(out, 11L, 2);
		out.writeShort(4);
		out.writeShort(4);
		out.writeInt(1);
		out.writeShort(1);
		soul(out, 22L, 1);
		out.writeByte(2);
		out.writeInt(0);
		out.writeByte(1);
		out.writeByte(2);
		out.writeInt(6);
		out.writeByte(0);
		out.writeByte(0);
	}

	@Test
	public void openingAgainKeepsTheSizes() throws Exception {
		TestWire.deliver(OPEN, new byte[0], LifeHuntPacketHandlerTest::open);
		// The same open arrives twice on one manager, and the sizes stay at 2 and 4, so a repeated
		// open does not append to the tables.
		TestWire.deliver(OPEN, new byte[0], LifeHuntPacketHandlerTest::open);

		assertEquals(2, HuntManager.getInstance().getStore().getSlots().size());
		assertEquals(4, HuntManager.getInstance().getPool().getSlots().size());
	}

	@Test
	public void openFillsTheTablesAndEquipSwapsAPoolSoulIntoTheHeroSlot() throws Exception {
		TestWire.deliver(OPEN, new byte[0], LifeHuntPacketHandlerTest::open);

		HuntManager manager = HuntManager.getInstance();
		assertEquals(6, manager.getLevel());
		assertEquals(4, manager.getPool().getSelected());
		assertEquals(2, manager.getStore().getSlots().size());
		SlotTable hero = manager.findHunt(PLAYER, (byte) 1);
		// Slot 0 comes shut; slot 1 is active even though no soul is in it.
		assertFalse(hero.findSlot((short) 0).isActive());
		assertTrue(hero.findSlot((short) 1).isActive());
		assertEquals(11L, hero.findSlot((short) 2).getTarget().getTimestamp());

		// The request echoed: pool slot 1, hunt type 1, the hero's id, hero slot 2; the reply
		// names pool slot 3 for the soul that slot 2 held.
		ByteArrayOutputStream echo = new ByteArrayOutputStream();
		// The request bytes are written in the order the equip handler reads its echo: pool slot,
		// hunt type, hero id, hero slot.
		DataOutputStream request = new DataOutputStream(echo);
		request.writeShort(1);
		request.writeByte(1);
		request.writeLong(PLAYER);
		request.writeByte(2);
		// The reply's only field after the result is the short 3, the pool slot that takes the
		// displaced soul.
		TestWire.deliver(EQUIP, echo.toByteArray(), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(3);
		});

		// The hero table was fetched before the equip and now shows soul 22, so the swap changes
		// the existing table in place.
		HunterBeast equipped = hero.findSlot((short) 2).getTarget();
		assertEquals(22L, equipped.getTimestamp());
		assertEquals(3, equipped.getLocation());
		// The pool slot the soul came from is left empty.
		assertNull(manager.getPool().findBySlot((short) 1).getTarget());
		HunterBeast displaced = manager.getPool().findBySlot((short) 3).getTarget();
		assertEquals(11L, displaced.getTimestamp());
		assertEquals(2, displaced.getLocation());
	}
}
