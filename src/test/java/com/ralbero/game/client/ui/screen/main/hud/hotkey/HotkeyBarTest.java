package com.ralbero.game.client.ui.screen.main.hud.hotkey;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.SessionLoader;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.input.MoveKeyController;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HUD's hotkey slots, filled from the player's spells in the world entry packet, with the
 * loader and view that GameBootstrap registers.
 */
@RunWith(RobolectricTestRunner.class)
public class HotkeyBarTest {
	private static final int WORLD_ENTRY = 2098177;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// As MainActivity does before the first frame: world loading resets this input handler.
		DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
		ProtocolRegistry.getInstance().registerHandler(WORLD_ENTRY, new SessionLoader());
		BattleUiHolder.getInstance().setView(new GameFlow());
		// Without a cloud transition the world is loaded at once.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().cancel();
		}
		HotkeyBar.getInstance().resetSlots();
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(7001L);
		// The load builds the battle screen; later loads would wait for its transition.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().cancel();
		}
	}

	private static void ints(DataOutputStream out, int... values) throws IOException {
		for (int v : values) {
			out.writeInt(v);
		}
	}

	/** The local player record as PacketDecoder.readLocalPlayer reads it. */
	private static void localPlayer(DataOutputStream out) throws IOException {
		out.writeInt(7001);
		out.writeByte(1);
		out.writeByte(0);
		// position x, y and no hit points; name, power, label, rank, level, exp, max exp
		out.writeShort(10);
		out.writeShort(12);
		out.writeByte(0);
		out.writeUTF("Wukong");
		out.writeInt(0);
		out.writeUTF("");
		out.writeByte(0);
		out.writeShort(12);
		ints(out, 0, 100);
		// slot capacity and reset count; the purse; no stat extras, no level info
		out.writeShort(0);
		out.writeShort(0);
		ints(out, 2500, 40, 30, 60, 0, 0, 0, 3, 0, 0, 0);
		// size, stance, skin, speed, three flags
		out.writeShort(64);
		out.writeShort(96);
		out.writeByte(0);
		out.writeByte(0);
		out.writeInt(4);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(true);
	}

	/** A spell as PacketDecoder.readMonsterTemplate reads it. */
	private static void spell(DataOutputStream out, int id, int comboCooldown, int element) throws IOException {
		ints(out, id, id, comboCooldown);
		out.writeByte(1);
		out.writeByte(element);
		out.writeInt(11);
		out.writeByte(1);
		out.writeUTF("spell" + id);
		out.writeShort(1);
		ints(out, 10000, 0, 1500, 100, 200, 0);
	}

	@Test
	public void aComboSpellTakesSlotZeroAndTheOthersTheSlotOfTheirElement() throws Exception {
		TestWire.deliver(WORLD_ENTRY, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			localPlayer(out);
			// an empty world block; no quests, quest data, bar items or sprite entries
			ints(out, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			out.writeInt(1);
			out.writeByte(2);
			spell(out, 101001, 300, 0);
			spell(out, 101002, 0, 3);
			ints(out, 0, 0);
		});

		HotkeySlot[] slots = HotkeyBar.getInstance().getSlots();
		assertEquals(2, slots[0].type());
		assertEquals(300, slots[0].hotkey());
		assertEquals(1, slots[3].type());
		assertEquals(101002, slots[3].hotkey());
		assertEquals(1500, slots[3].cooldown());
		assertEquals(0, slots[1].hotkey());
	}
}
