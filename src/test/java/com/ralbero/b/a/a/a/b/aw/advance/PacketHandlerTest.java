package com.ralbero.b.a.a.a.b.aw.advance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Advancing: the window asks for the dungeon state (12950); the reply (3315201, registered as
 * GameBootstrap does) fills CountdownState, which the window and its dialog draw from.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketHandlerTest {
	private static final byte[] NONE = new byte[0];
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		renderer = TestWire.renderer();
		for (int id : new int[] {3315201, 3315457, 3315713, 3315969, 3342337}) {
			EventBridge.dispatchEvent(id, PacketHandler.getInstance());
		}
	}

	/** fee, cooldown seconds, rounds, tier, bonus, limit, marker, one stage slot, no orders. */
	private static void state(DataOutputStream out, int result) throws IOException {
		out.writeByte(result);
		out.writeUTF(result == 1 ? "" : "closed");
		if (result != 1) {
			return;
		}
		out.writeInt(15);
		out.writeInt(60);
		out.writeByte(3);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(2);
		out.writeInt(5);
		out.writeInt(9);
		out.writeByte(1);
		out.writeInt(1);
		out.writeInt(15);
		out.writeInt(300);
		out.writeUTF("Hard");
		out.writeShort(40);
		out.writeBoolean(true);
		out.writeByte(2);
		out.writeInt(11);
		out.writeInt(12);
		out.writeByte(0);
	}

	@Test
	public void theOpenedWindowAsksForTheStateAndTheReplyFillsIt() throws Exception {
		ChallengeWindow window = ChallengeWindow.getInstance();
		window.start();
		ScreenManager.getInstance().render(renderer);
		assertEquals(12950, TestWire.nextRequest().id);

		TestWire.deliver(3315201, NONE, out -> state(out, 1));
		CountdownState state = CountdownState.getInstance();
		assertEquals(15, state.getFee());
		assertEquals(3, state.getUsedChallenges());
		assertEquals(1, state.getChallengeLimit());
		assertTrue(state.getRemainingMillis() > 59000L);
		assertEquals(1, state.getSlots().size());
		StageInfo slot = (StageInfo) state.getSlots().get(0);
		// The stage name that AdvanceDialog draws.
		assertEquals("Hard", slot.getTitle());
		assertEquals(40, slot.getRequiredLevel());
		assertTrue(slot.isCleared());
		ScreenManager.getInstance().render(renderer);

		// A refusal of the state closes the window; the slots it had stay.
		TestWire.deliver(3315201, NONE, out -> state(out, 0));
		for (int i = 0; i < 30 && ChallengeWindow.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
		assertFalse(ChallengeWindow.isOpen());
		assertEquals(1, state.getSlots().size());
	}

	/** The item queue (3315457): unit 21's item with delay 987, or no item at all. */
	private static void queue(DataOutputStream out, boolean item) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(item ? 1 : 0);
		if (item) {
			out.writeLong(21L);
			out.writeByte(1);
			out.writeInt(987);
			out.writeInt(5);
			out.writeByte(0);
			out.writeShort(0);
			out.writeUTF("");
			out.writeInt(1);
		}
	}

	@Test
	public void anItemOnItsWayWhoseMarkerOrTaskIsGoneIsNotCounted() throws Exception {
		MoveAction action = new MoveAction(new BattleUnit(21L, (short) 3, false, (byte) 1));
		TestWire.deliver(3315457, NONE, out -> queue(out, true));
		QueueEntry task = CountdownState.getInstance().findTaskById(21L);
		// The drop ends before the panel has painted a marker for the item's delay.
		new MoveStep(action, 0, 0, 30, task).onMove(null, 0, 30);

		// With a marker, a new queue reply drops the task while the item is on its way.
		PositionMarker marker = new PositionMarker(null, 40, 40);
		DungeonPanel.textureCache.put(987, marker);
		TestWire.deliver(3315457, NONE, out -> queue(out, false));
		new MoveStep(action, 0, 0, 30, task).onMove(null, 0, 30);
		new ArriveStep(action, marker, 40, 200, task).onEnd(null);
		assertEquals(0, marker.count);
		DungeonPanel.textureCache.clear();
	}

	@Test
	public void roundAndCooldownRepliesChangeOnlyTheirFields() throws Exception {
		TestWire.deliver(3315201, NONE, out -> state(out, 1));

		TestWire.deliver(3315969, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(3);
			out.writeByte(3);
			out.writeInt(1);
			out.writeInt(2);
			out.writeInt(5);
		});
		assertEquals(3, CountdownState.getInstance().getChallengeLimit());
		assertEquals(15, CountdownState.getInstance().getFee());

		// The cooldown reply carries milliseconds, the full state seconds.
		TestWire.deliver(3342337, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(5000);
		});
		long left = CountdownState.getInstance().getRemainingMillis();
		assertTrue(left > 4000L && left <= 5000L);
	}
}
