/*
 * Tests that the autofight PacketDispatcher decodes the boss stage list into StageRegistry and
 * SweepController, and that the buy-back reply resets one unit or is ignored when refused. Each
 * test writes a reply's fields in wire order inside a TestWire.deliver lambda, and the dispatcher
 * reads them back in that order. The registry and the sweep controller are singletons that outlive
 * a test, so setUp re-registers the dispatcher and tearDown empties the stage list.
 */
package com.ralbero.autofight;

import static org.junit.Assert.assertEquals;

import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;
import com.ralbero.b.a.a.a.b.stage.stamina.SweepController;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketDispatcherTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		// The wire is connected before any id is bound, and each test gets a fresh connection.
		TestWire.connect();
		// All fifteen ids go to the same dispatcher instance, so any of them passed to
		// TestWire.deliver reaches it.
		for (int id : new int[] {3146241, 3166465, 3212801, 3227649, 3167745, 3168001, 3220737, 3225601,
				3220993, 3229953, 3225857, 3225345, 3301889, 3346689, 3346945}) {
			EventBridge.dispatchEvent(id, PacketDispatcher.getInstance());
		}
	}

	@After
	public void clear() {
		// Without this, stage 30 from one test would still be in the registry when the next test
		// delivers its list.
		StageRegistry.getInstance().getStages().clear();
	}

	/** One boss stage with one unit with stage id 31, as 3168001 carries it. */
	private static void bossStages() throws IOException {
		// A reply opens with a flag byte and a message string; 1 with an empty message is the
		// success head that every delivered reply here starts with.
		TestWire.deliver(3168001, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// The first test reads these two bytes back as the sweep VIP level 4 and the
			// continuous VIP level 6.
			out.writeByte(4);
			out.writeByte(6);
			out.writeInt(2);
			out.writeInt(9);
			out.writeByte(1);
			// Stage id 30, which findById looks up; its name follows.
			out.writeInt(30);
			out.writeUTF("boss30");
			out.writeBoolean(false);
			out.writeShort(3);
			out.writeShort(1);
			out.writeBoolean(false);
			// One unit follows; its stage id 31 is the key for findUnitByStageId.
			out.writeByte(1);
			out.writeInt(31);
			out.writeInt(0);
			out.writeShort(0);
			out.writeUTF("Bull Demon");
			out.writeInt(2);
			out.writeShort(40);
			out.writeByte(1);
			out.writeBoolean(false);
			out.writeBoolean(true);
			out.writeInt(3);
			out.writeInt(5);
			out.writeInt(20);
			out.writeInt(20);
			out.writeInt(12);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
		});
	}

	@Test
	public void bossStageListFillsTheStaminaRegistryAndItsSweepLevels() throws Exception {
		bossStages();

		// Each expected value is a number written in bossStages, so a change in the field order
		// shows up as a wrong value here.
		assertEquals(4, SweepController.getInstance().getSweepVipLevel());
		assertEquals(6, SweepController.getInstance().getContinuousVipLevel());
		BattleStage stage = StageRegistry.getInstance().findById(30);
		assertEquals(3, stage.getTotal());
		BattleUnit unit = stage.findUnitByStageId(31);
		assertEquals("Bull Demon", unit.getName());
		assertEquals(3, unit.getPhase());
		assertEquals(12, unit.getStaminaCost());
		assertEquals(3, unit.getUsedCount());
		assertEquals(5, unit.getDailyLimit());
	}

	@Test
	public void buyingRunsBackResetsTheUnitsCountAndMovesTheRegistryOffset() throws Exception {
		bossStages();
		// After the success head come the reset cost 25, the stage id 30 and the unit's stage id
		// 31.
		TestWire.deliver(3225857, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(25);
			out.writeInt(30);
			out.writeInt(31);
		});

		BattleUnit unit = StageRegistry.getInstance().findById(30).findUnitByStageId(31);
		// The list left the used count at 3 and the offset at 2; a granted buy brings the count to
		// 0 and moves the offset up by one, to 3.
		assertEquals(0, unit.getUsedCount());
		assertEquals(25, unit.getResetCost());
		assertEquals(3, StageRegistry.getInstance().getOffset());
	}

	@Test
	public void aRefusedBuyChangesNothing() throws Exception {
		bossStages();
		TestWire.deliver(3225857, new byte[0], out -> {
			// A refusal carries only the flag 0 and its message, with no body after it.
			out.writeByte(0);
			out.writeUTF("no gold");
		});

		// Both values are the ones bossStages left, so the refused reply changed no state.
		assertEquals(3, StageRegistry.getInstance().findById(30).findUnitByStageId(31).getUsedCount());
		assertEquals(2, StageRegistry.getInstance().getOffset());
	}
}
