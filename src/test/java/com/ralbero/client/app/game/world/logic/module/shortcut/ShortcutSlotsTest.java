/*
 * Delivers team replies and an owner-removal packet through handlers registered the way the setup
 * does, then checks the ShortcutSlots array and the unit that SpriteManager follows. One shortcut
 * entry is an id of 0, which leaves a null slot, and the locked flag of an entry decides whether
 * its slot can take over the followed unit. The second test links the player's death, through
 * BattleFailTips, to the slots and to BattleWinDialog.
 */
package com.ralbero.client.app.game.world.logic.module.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.b.a.a.a.b.matrixrender.TeamPacketHandler;
import com.ralbero.battle.pass.BattleWinDialog;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.client.app.module.feature.combat.BattleFailTips;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.render.SpriteManager;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The team's member shortcuts, filled from the team reply, and the hand-over of the followed unit
 * to the first free shortcut when the server's AI removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutSlotsTest {
	/**
	 * The packet id that the team reply arrives on.
	 */
	private static final int TEAM = 3301633;
	/**
	 * The packet id that names owners whose units are removed.
	 */
	private static final int OWNER_GONE = 3163649;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(TEAM, TeamPacketHandler.getInstance());
		EventBridge.dispatchEvent(OWNER_GONE, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
	}

	@After
	public void clear() {
		// Slots and the followed id are static state shared between tests, so both are reset here.
		ShortcutSlots.getInstance().clearSlots();
		SpriteManager.getInstance().setFollowedId(0L);
	}

	/** The team reply's head: team 3, "Tigers", no member rows; the shortcut entries follow. */
	private static void team(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(3);
		out.writeUTF("");
		out.writeLong(0L);
		out.writeUTF("Tigers");
		out.writeShort(0);
	}

	/**
	 * One shortcut entry: id, name, three bytes, a short of 12, the locked flag, then true.
	 */
	private static void member(DataOutputStream out, int id, String name, boolean locked) throws IOException {
		out.writeInt(id);
		out.writeUTF(name);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(0);
		out.writeShort(12);
		out.writeBoolean(locked);
		out.writeBoolean(true);
	}

	@Test
	public void membersFillTheSlotsAndARemovedFollowedUnitPassesToTheFirstFreeOne() throws Exception {
		// Team info, no member rows, then three shortcut entries, the middle one empty.
		TestWire.deliver(TEAM, new byte[0], out -> {
			team(out);
			// Three entries follow; the 0 in the middle leaves slot 1 null, as asserted below.
			out.writeByte(3);
			member(out, 501, "Ann", true);
			out.writeInt(0);
			member(out, 503, "Bo", false);
		});
		ShortcutSlot[] slots = ShortcutSlots.getInstance().getSlots();
		assertEquals(501, slots[0].getId());
		assertTrue(slots[0].isLocked());
		assertNull(slots[1]);
		assertEquals("Bo", slots[2].getNameLabel().getText());

		// The unit followed (4077), owned by 601, leaves with its owner.
		BattleUnit followed = new BattleUnit(4077L, (short) 601, false, (byte) 1);
		// The 601 set here is the same id that the removal packet names below.
		followed.setLastAttackTime(601L);
		ObjectPool.getInstance().add(followed);
		SpriteManager.getInstance().setFollowedId(4077L);
		TestWire.deliver(OWNER_GONE, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// One owner id follows.
			out.writeShort(1);
			out.writeInt(601);
		});

		assertFalse(ObjectPool.getInstance().getObjects().contains(followed));
		// Slot 0 (501) is locked and slot 1 is empty, so following passes to slot 2, which is 503.
		assertEquals(503L, SpriteManager.getInstance().getFollowedId());
	}

	@Test
	public void thePlayersDeathShowsTheDefeatWhenOnlyItsOwnShortcutWasLeft() throws Exception {
		BattleUnit player = new BattleUnit(7601L, (short) 1, true, (byte) 1);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		player.addListener(new BattleFailTips(player));
		// One shortcut, the player's own, still open.
		TestWire.deliver(TEAM, new byte[0], out -> {
			team(out);
			// A single entry: the player's own slot, unlocked.
			out.writeByte(1);
			member(out, 7601, "Me", false);
		});

		player.onDeath();
		// After the death, the player's own slot is locked and no open slot is left, so the defeat
		// dialog is shown.
		assertTrue(ShortcutSlots.getInstance().getSlots()[0].isLocked());
		assertTrue(BattleWinDialog.isOpen());
		// Closes the dialog so later tests start with no window open.
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}
}
