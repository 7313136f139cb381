package com.ralbero.b.a.a.a.b.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ralbero.b.a.a.a.b.challenge.ui.ResetDialog;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;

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
 * The empowerment screen: opened, it asks for the stage list (12592); the list builds its side
 * panel, whose reset button opens ResetDialog, and the dialog's confirm sends 12597. A cleared
 * floor (3224065) opens the rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class EmpowermentScreenTest {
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
		surface = TestWire.landscape();
		renderer = TestWire.renderer();
		for (int id : new int[] {3223553, 3223809, 3224065, 3224321, 3224577, 3224833, 3225089, 3229697}) {
			EventBridge.dispatchEvent(id, ChallengeHandler.getInstance());
		}
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
	}

	@After
	public void restoreTheSurface() throws Exception {
		TestWire.restoreSurface(surface);
	}

	/** Two free resets left, VIP 0 needed, one group whose first layer is in progress. */
	private static void stageList(DataOutputStream out) throws IOException {
		stageList(out, 1, 2, 1);
	}

	/** Open groups of five layers: the first group's first layer in one state, the rest in another. */
	private static void stageList(DataOutputStream out, int groups, int first, int rest) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(0);
		out.writeShort(2);
		out.writeShort(1);
		out.writeInt(50);
		out.writeByte(0);
		out.writeByte(groups);
		for (int g = 0; g < groups; g++) {
			out.writeInt(10 + g);
			out.writeShort(20);
			out.writeUTF("Group");
			out.writeUTF("Summary");
			out.writeBoolean(true);
			out.writeBoolean(true);
			out.writeByte(5);
			for (int j = 0; j < 5; j++) {
				out.writeInt(100 * (g + 1) + j);
				out.writeUTF("");
				out.writeUTF("Layer");
				out.writeInt(j);
				out.writeByte(g == 0 && j == 0 ? first : rest);
				out.writeInt(1);
				out.writeInt(2);
				out.writeInt(3);
			}
		}
	}

	private void tap(ActionButton button) {
		ScreenManager.getInstance().render(renderer);
		TestWire.tap(ScreenManager.getInstance(), button);
	}

	@Test
	public void theResetButtonOpensTheDialogWhoseConfirmIsSent() throws Exception {
		EmpowermentTrialScreen.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		assertEquals(12592, TestWire.nextRequest().id);

		TestWire.deliver(3223553, NONE, EmpowermentScreenTest::stageList);
		ActionButton reset = TestWire.find(EmpowermentTrialScreen.getInstance().getContentArea(), "挑战重置");
		assertNotNull(reset);
		tap(reset);
		ScreenManager.getInstance().render(renderer);
		ActionButton confirm = TestWire.find(ResetDialog.getInstance().getContentArea(), "确认");
		assertNotNull(confirm);
		tap(confirm);
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12597, request.id);
		// Free resets remain, so the flag sent is false.
		assertFalse(request.trailer.readBoolean());
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void aPassedLayerKeepsThePageOfTheChapterInProgress() throws Exception {
		EmpowermentTrialScreen.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		assertEquals(12592, TestWire.nextRequest().id);

		// Two groups, the first in progress; its second layer (101) is passed.
		TestWire.deliver(3223553, NONE, out -> stageList(out, 2, 2, 1));
		TestWire.deliver(3225089, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeBoolean(true);
			out.writeInt(10);
			out.writeInt(101);
			out.writeInt(1);
			out.writeInt(1);
			out.writeInt(1);
		});
		// The pages run from the last group to the first, so the first group is on page 1.
		assertEquals(1, EmpowermentTrialScreen.getInstance().getScrollPanel().getCurrentPage());
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void withEveryChapterOpenAndNoneInProgressTheSidePanelIsStillBuilt() throws Exception {
		EmpowermentTrialScreen.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		assertEquals(12592, TestWire.nextRequest().id);

		// Every layer passed: the side panel shows the last layer.
		TestWire.deliver(3223553, NONE, out -> stageList(out, 1, 4, 4));
		assertEquals(104, EmpowermentTrialScreen.getInstance().getCurrentStage().getRank());
		assertNotNull(TestWire.find(EmpowermentTrialScreen.getInstance().getContentArea(), "挑战重置"));
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void aClearedFloorListsItsPositiveRewardsAfterTheFixedRows() throws Exception {
		TestWire.deliver(3224065, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(100);
			out.writeInt(95);
			out.writeInt(7);
			out.writeInt(90);
			out.writeByte(1);
			out.writeInt(1);
			out.writeByte(1);
			out.writeBoolean(true);
			out.writeInt(20);
			out.writeInt(0);
			out.writeInt(5);
		});
		Field field = BattleRewardDialog.class.getDeclaredField("rewards");
		field.setAccessible(true);
		RewardTable table = (RewardTable) field.get(BattleRewardDialog.getInstance());
		assertEquals(5, table.getLabels().length);
		assertEquals("+5", table.getLabels()[3][1].getText());
		assertEquals("20", table.getLabels()[4][1].getText());
		ScreenManager.getInstance().render(renderer);
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		// The dialog made the battle scene, which no battle started here.
		CloudScene.getInstance().cancel();
	}
}
