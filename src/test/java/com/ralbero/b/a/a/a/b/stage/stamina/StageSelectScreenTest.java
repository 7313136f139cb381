package com.ralbero.b.a.a.a.b.stage.stamina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralbero.autofight.PacketDispatcher;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.render.TileMap;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.RecordRegistry;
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
 * The devil stage screen: the stage list (3168001, registered as GameBootstrap does) fills
 * StageRegistry, picking the stage lays out a card per unit, and a hidden unit's refresh button,
 * once confirmed, sends 12601 with the unit's stage id.
 */
@RunWith(RobolectricTestRunner.class)
public class StageSelectScreenTest {
	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		EventBridge.dispatchEvent(3168001, PacketDispatcher.getInstance());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		StageRegistry.getInstance().clear();
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		StageRegistry.getInstance().clear();
	}

	/** A tier-3 unit with no equips or skills; exp is the refresh cost in ingots. */
	private static void unit(DataOutputStream out, int stageId, boolean visible, int exp) throws IOException {
		unit(out, stageId, visible, exp, 0);
	}

	/** The same with a body image (/images/ui/icons/bodies/dialogs/<bodyIconId>.png). */
	private static void unit(DataOutputStream out, int stageId, boolean visible, int exp, int bodyIconId)
			throws IOException {
		out.writeInt(stageId);
		out.writeInt(0);
		out.writeShort(bodyIconId);
		out.writeUTF("Demon" + stageId);
		out.writeInt(0);
		out.writeShort(0);
		out.writeByte(3);
		out.writeBoolean(false);
		out.writeBoolean(visible);
		out.writeInt(5);
		out.writeInt(100);
		out.writeInt(50);
		out.writeInt(exp);
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
	}

	private static ItemPicker picker(Container container) {
		for (Object child : container.getChildren()) {
			if (child instanceof ItemPicker) {
				return (ItemPicker) child;
			}
			if (child instanceof Container && picker((Container) child) != null) {
				return picker((Container) child);
			}
		}
		return null;
	}

	/** Opens the screen on a stage with a visible unit (stage id 10) and a hidden one (stage id 12). */
	private StageSelectScreen openOnTheStage(int gold) throws IOException {
		GameManager.getInstance().getPlayerStats().setGold(gold);
		TestWire.deliver(3168001, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(1);
			out.writeInt(4);
			out.writeUTF("devil");
			out.writeBoolean(false);
			out.writeShort(2);
			out.writeShort(0);
			out.writeBoolean(false);
			out.writeByte(2);
			unit(out, 10, true, 0);
			unit(out, 12, false, 30);
		});
		StageSelectScreen screen = StageSelectScreen.getInstance();
		screen.start();
		stage.render(renderer);
		// A tap on the picker without a drag snaps to the stage under it and selects it.
		ItemPicker picker = picker(screen.getContentArea());
		picker.onPress(10, 10);
		picker.onDragEnd(10, 10);
		return screen;
	}

	private ActionButton pressAndWaitForDialogButton(ActionButton button, String text) {
		button.onPointerTap(0, button.getScreenX(), button.getScreenY(), 0);
		ActionButton found = null;
		for (int i = 0; i < 30 && found == null; i++) {
			stage.render(renderer);
			found = TestWire.find(ScreenManager.getInstance().getTopScreen().getContentArea(), text);
		}
		return found;
	}

	@Test
	public void confirmingTheRefreshOfAHiddenUnitSendsItsLevel() throws Exception {
		StageSelectScreen screen = openOnTheStage(100);
		assertEquals(1, StageRegistry.getInstance().getStages().size());
		assertNotNull("the visible unit's card", TestWire.find(screen.getContentArea(), "挑战"));

		ActionButton confirm = pressAndWaitForDialogButton(TestWire.find(screen.getContentArea(), "刷新"), "刷   新");
		assertNotNull(confirm);
		confirm.onPointerTap(0, confirm.getScreenX(), confirm.getScreenY(), 0);
		TestWire.Request request = TestWire.next(12601);
		assertNotNull(request);
		assertEquals(12, request.trailer.readInt());
	}

	@Test
	public void aRefreshThePlayerCannotPayForOffersTheRechargeInstead() throws Exception {
		StageSelectScreen screen = openOnTheStage(20);
		ActionButton recharge = pressAndWaitForDialogButton(TestWire.find(screen.getContentArea(), "刷新"), "充    值");
		assertNotNull(recharge);
		assertNull(TestWire.nextRequest());
	}

	@Test
	public void theTargetCardsGuideFlashGivesBackTheClipItSaved() throws Exception {
		// The unit at the map's current level is the target, so its card draws the guide flash
		// while the guide itself is not yet shown. The landscape surface gives the frames their clip.
		int[] surface = TestWire.landscape();
		TestWire.deliver(3168001, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(1);
			out.writeInt(4);
			out.writeUTF("devil");
			out.writeBoolean(false);
			out.writeShort(2);
			out.writeShort(0);
			out.writeBoolean(false);
			out.writeByte(1);
			unit(out, TileMap.getInstance().getCurrentLevel(), true, 0, 1);
		});
		StageSelectScreen screen = StageSelectScreen.getInstance();
		screen.start();
		stage.render(renderer);
		ItemPicker picker = picker(screen.getContentArea());
		picker.onPress(10, 10);
		picker.onDragEnd(10, 10);

		// Counts the clips saved and not yet restored over the frames.
		int[] open = {0};
		Renderer counting = TestWire.countingClips(renderer, open);
		for (int i = 0; i < 3; i++) {
			stage.render(counting);
		}
		TestWire.restoreSurface(surface);
		assertEquals(true, screen.autoScrolling);
		assertEquals(0, open[0]);
	}
}
