/*
 * Feeds built packets to TipPacketReader, which the setup registers for two ids, and checks the
 * results. A new-function packet fills the shared NewFunctionTip; filing that tip is done here
 * through SpriteRegistry by hand. A progress packet updates an entry that
 * PacketDecoder.readQuestList filed earlier. tearDown unschedules the tip and clears the registry,
 * since both are singletons.
 */
package com.ralbero.client.game.front.view.screen.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.widget.ScheduleManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guide tips: a newly opened function announced, and a function entry's progress updated. */
@RunWith(RobolectricTestRunner.class)
public class TipPacketReaderTest {
	/**
	 * The packet id of a newly opened function.
	 */
	private static final int NEW_FUNCTION = 3163137;
	/**
	 * The packet id of a progress update for a function entry.
	 */
	private static final int PROGRESS = 3227905;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(NEW_FUNCTION, TipPacketReader.getInstance());
		EventBridge.dispatchEvent(PROGRESS, TipPacketReader.getInstance());
	}

	@After
	public void clear() {
		// The tip stays scheduled after a delivery; removing it and clearing the registry keeps
		// the next test from seeing it.
		ScheduleManager.getInstance().remove(NewFunctionTip.getInstance());
		SpriteRegistry.getInstance().clearAll();
	}

	/** One function entry as PacketDecoder.readQuestEntry reads it, with no items. */
	private static void entry(DataOutputStream out, int power, int id, String label) throws IOException {
		// Power first; the second test files power 3 in the pool and power 2 in standby.
		out.writeByte(power);
		out.writeByte(2);
		out.writeInt(id);
		out.writeUTF("skill.png");
		out.writeUTF(label);
		out.writeInt(0);
		out.writeByte(0);
	}

	@Test
	public void aNewFunctionIsHandedToTheSharedTipWindow() throws Exception {
		TestWire.deliver(NEW_FUNCTION, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			entry(out, 1, 1104, "Forge");
		});

		SpriteData tip = NewFunctionTip.getInstance().tip;
		assertEquals("Forge", tip.getLabel());
		// The icon name from the entry, read back with the buttons image path in front of it.
		assertEquals("/images/ui/buttons/skill.png", tip.getName());
		assertTrue(tip.isBusy());
	}

	@Test
	public void aNewFunctionPastTheEndOfItsEmptyListIsFiledThere() throws Exception {
		// Power 3 first, then 2, giving ids 2203 and 2202; each must be found by id once it is
		// filed.
		for (int power : new int[] {3, 2}) {
			final int id = 2200 + power;
			TestWire.deliver(NEW_FUNCTION, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				entry(out, power, id, "Forge");
			});
			// As TipActionCallback files it once its icon has flown in: power 3 in the pool, 2 in
			// standby, at the entry's place (2).
			SpriteData tip = NewFunctionTip.getInstance().tip;
			if (power == 3) {
				SpriteRegistry.getInstance().insertToPool(tip, tip.getType());
			} else {
				SpriteRegistry.getInstance().insertToStandby(tip, tip.getType());
			}
			assertEquals(tip, SpriteRegistry.getInstance().findById(id));
		}
	}

	@Test
	public void progressUpdatesTheEntryFiledUnderItsId() throws Exception {
		// The function list of the world entry files the entry, as the session loader reads it.
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(list);
		out.writeShort(1);
		entry(out, 3, 2107, "Training");
		// Files the 2107 entry the way the session loader does, so the progress packet below has
		// something to update.
		new PacketDecoder().readQuestList(new DataInputStream(new ByteArrayInputStream(list.toByteArray())));

		TestWire.deliver(PROGRESS, new byte[0], body -> {
			body.writeByte(1);
			body.writeUTF("");
			// Entry id 2107, then the three values that the asserts read back as index 2, count 5
			// and hp 40.
			body.writeInt(2107);
			body.writeInt(2);
			body.writeInt(5);
			body.writeInt(40);
		});

		SpriteData entry = SpriteRegistry.getInstance().findById(2107);
		assertEquals(2, entry.getIndex());
		assertEquals(5, entry.getCount());
		assertEquals(40, entry.getHp());
	}
}
