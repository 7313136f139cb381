/*
 * Exercises camp battle packet handling. Setup registers CampBattleHandler for eleven reply ids
 * and BattleRewardPacketHandler for one more. It sets the player's owner unit to ME and switches
 * to a landscape surface, which teardown restores. Tests write reply bodies with DataOutputStream
 * lambdas and deliver them through TestWire. They then check CampBattleState, the row counts of
 * the panel's two list columns, the join request and the reward dialog's table. State lives in
 * singletons, so each test that opens a screen dismisses it and renders until it closes.
 */
package com.ralbero.b.a.a.a.b.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.ScrollPanel;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Camp battle: the snapshot (4329473, registered as GameBootstrap does) opens the score board,
 * whose fight button asks to join (16913); score reports add up, and the result opens the rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class CampBattleHandlerTest {
	/**
	 * ME is both the owner unit's id and a player id in the snapshot, which lets the handler pick
	 * out the local player.
	 */
	private static final int ME = 7001;
	private static final byte[] NONE = new byte[0];
	private Renderer renderer;
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// The surface returned here is the one restoreTheSurface puts back after each test.
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		for (int id : new int[] {4329473, 4329729, 4329985, 4330241, 4330497, 4330753, 4331009, 4331265,
				4331521, 4331777, 4333569}) {
			EventBridge.dispatchEvent(id, CampBattleHandler.getInstance());
		}
		EventBridge.dispatchEvent(4335361, BattleRewardPacketHandler.getInstance());
		// The owner must be set before any snapshot is delivered, because the snapshot's player
		// order depends on matching this id.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(ME, (short) 1, true, (byte) 1));
	}

	@After
	public void restoreTheSurface() throws Exception {
		TestWire.restoreSurface(surface);
	}

	/**
	 * One player record, shared by the snapshot and the player-change reply: id, name, a short and
	 * a byte.
	 */
	private static void player(DataOutputStream out, int id, String name) throws IOException {
		out.writeInt(id);
		out.writeUTF(name);
		out.writeShort(30);
		out.writeByte(1);
	}

	/** Times, odds and tallies, then two skyshatter players (me second), one record, no killers. */
	private static void snapshot(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeUTF("about");
		out.writeUTF("Camps");
		out.writeInt(20);
		// Read back as odds of 0.25, so the handler scales this short by 1/10000: 2500 / 10000 =
		// 0.25.
		out.writeShort(2500);
		out.writeInt(600);
		out.writeBoolean(false);
		out.writeBoolean(false);
		for (int tally : new int[] {4, 1, 3, 2}) {
			out.writeShort(tally);
		}
		out.writeInt(10);
		out.writeInt(200);
		out.writeInt(0);
		out.writeShort(8);
		out.writeShort(6);
		// Two skyshatter players with ME second. The handler moves ME to index 0.
		out.writeByte(2);
		player(out, 5, "Other");
		player(out, ME, "Me");
		// Zero submerge players, then one record with its text and flag, then a zero count of
		// killers.
		out.writeByte(0);
		out.writeShort(1);
		out.writeUTF("Me won");
		out.writeBoolean(true);
		out.writeByte(0);
	}

	@Test
	public void theSnapshotOpensTheScoreBoardWhoseFightButtonAsksToJoin() throws Exception {
		// The fight button's join request carries this activity id as its trailer int, so it must
		// be set before the panel is built.
		CampBattleState.getInstance().activityId = 42;
		TestWire.deliver(4329473, NONE, CampBattleHandlerTest::snapshot);
		assertTrue(CampBattlePanel.isOpen());
		CampBattleVO info = CampBattleState.getInstance().getBattleInfo();
		assertEquals(0.25, info.getStimulatePromoteOdds(), 1e-9);
		// The local player is moved to the head of its camp's list.
		assertEquals(ME, ((CampBattlePlayerVO) info.getSkyshatterPlayers().get(0)).getPlayerId());
		ScreenManager.getInstance().render(renderer);

		ActionButton fight = TestWire.find(CampBattlePanel.getInstance().getContentArea(), "参战");
		assertNotNull(fight);
		ScreenManager.getInstance().render(renderer);
		TestWire.tap(ScreenManager.getInstance(), fight);
		TestWire.Request join = TestWire.nextRequest();
		assertEquals(16913, join.id);
		assertEquals(42, join.trailer.readInt());

		// A score report sets both scores and adds its records after the old ones.
		TestWire.deliver(4330753, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			// 9 and 7 become the skyshatter and submerge scores. The one record here joins the
			// snapshot's one, giving 2.
			out.writeShort(9);
			out.writeShort(7);
			out.writeShort(1);
			out.writeUTF("Other lost");
			out.writeBoolean(false);
		});
		assertEquals(9, info.getSkyshatterScore());
		assertEquals(7, info.getSubmergeScore());
		assertEquals(2, info.getFightedResults().size());
		ScreenManager.getInstance().render(renderer);

		CampBattlePanel.getInstance().dismiss();
		// Closing can take several frames. The bound of 30 renders stops a panel that never closes
		// from looping forever.
		for (int i = 0; i < 30 && CampBattlePanel.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
	}

	/** Rows of the list that buildPlayerList or buildRecordList put in the column. */
	private static int rows(Container column) {
		// Each list row is 35 high, so a content height of 70 counts as 2 rows. Integer division
		// drops any remainder.
		Container content = (Container) TestWire.find(column, ScrollPanel.class).getChildren().get(0);
		return content.getHeight() / 35;
	}

	@Test
	public void eachColumnListsTheCampOfItsScore() throws Exception {
		TestWire.deliver(4329473, NONE, CampBattleHandlerTest::snapshot);
		ScreenManager.getInstance().render(renderer);
		CampBattlePanel panel = CampBattlePanel.getInstance();
		// Both players are skyshatter: the right column, under the skyshatter score.
		assertEquals(0, rows(panel.getMyListPanel()));
		assertEquals(2, rows(panel.getOtherListPanel()));
		// Each row shows the name once, behind its status prefix.
		CampBattlePlayerVO other = (CampBattlePlayerVO) CampBattleState.getInstance().getBattleInfo().getSkyshatterPlayers().get(1);
		assertEquals("【待】Other", other.getStrPlayerName().toString());

		panel.dismiss();
		for (int i = 0; i < 30 && CampBattlePanel.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
	}

	@Test
	public void aPlayerChangeKeepsEachCampInItsOwnColumn() throws Exception {
		TestWire.deliver(4329473, NONE, CampBattleHandlerTest::snapshot);
		ScreenManager.getInstance().render(renderer);
		// One more skyshatter player, no submerge ones.
		TestWire.deliver(4333569, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			// One new skyshatter player and no submerge players. Added to the snapshot's two, that
			// makes 3 rows in the skyshatter column.
			out.writeByte(1);
			player(out, 6, "New");
			out.writeByte(0);
		});
		CampBattlePanel panel = CampBattlePanel.getInstance();
		assertEquals(0, rows(panel.getMyListPanel()));
		assertEquals(3, rows(panel.getOtherListPanel()));

		panel.dismiss();
		for (int i = 0; i < 30 && CampBattlePanel.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
	}

	@Test
	public void theResultRewardsListOnlyWhatWasGained() throws Exception {
		// A byte, then three ints: 0, 500 and 20. Only the positive amounts get rows, shown with a
		// plus sign, so 3 fixed rows plus 2 gives 5.
		TestWire.deliver(4335361, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(500);
			out.writeInt(20);
		});
		// Reads the dialog's private rewards field by reflection. getDeclaredField throws
		// NoSuchFieldException if the field is not there.
		Field field = BattleRewardDialog.class.getDeclaredField("rewards");
		field.setAccessible(true);
		RewardTable table = (RewardTable) field.get(BattleRewardDialog.getInstance());
		// Three fixed rows, then gold and spirit; no reputation row.
		assertEquals(5, table.getLabels().length);
		assertEquals("+500", table.getLabels()[3][1].getText());
		assertEquals("+20", table.getLabels()[4][1].getText());
		ScreenManager.getInstance().render(renderer);
		BattleRewardDialog.getInstance().dismiss();
		// Renders until no screen is left on top, with the same bound of 30 renders.
		for (int i = 0; i < 30 && ScreenManager.getInstance().getTopScreen() != null; i++) {
			ScreenManager.getInstance().render(renderer);
		}
		// The dialog made the battle scene, which no battle started here.
		CloudScene.getInstance().cancel();
	}
}
