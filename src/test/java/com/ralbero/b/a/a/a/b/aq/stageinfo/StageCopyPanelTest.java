/*
 * The tests check that the chapter list, delivered to the autofight PacketDispatcher, fills
 * StageDataCache and the hero cards of the open StageCopyPanel, and that those cards lead to
 * entering a stage. Units are written field by field in the order the dispatcher reads them,
 * through the two unit helpers and the chapterNine head. A local depth-first search finds buttons
 * either by their label or by card user data. StageDataCache and the player stats are shared
 * singletons, so tearDown clears the cache and the sweep test zeroes the stamina it set.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.autofight.PacketDispatcher;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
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
 * The elite stage information: the chapter list (3167745, read by the autofight PacketDispatcher
 * that GameBootstrap registers) fills StageDataCache and the open StageCopyPanel's hero cards; a
 * card opens StageInfoPanel on its unit, whose fight button ("单挑") enters the stage (12289 with
 * the unit's stage id) once the loading overlay is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StageCopyPanelTest {
	private Stage stage;
	private Renderer renderer;

	/**
	 * Loads the native library once for the class, before any setUp.
	 */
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
		// The fight button enters only once the loading overlay is shown, so the host is set
		// first.
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		EventBridge.dispatchEvent(3167745, PacketDispatcher.getInstance());
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		// Clears the chapters and resets the current chapter and stage to 0, so the next test
		// reads only its own list.
		StageDataCache.getInstance().clear();
		StageDataCache.getInstance().setCurrentChapter(0);
		StageDataCache.getInstance().setCurrentStage(0);
	}

	/** One unit as the chapter list carries it, with no configs, equips or skills. */
	private static void unit(DataOutputStream out, int level, String name, int stageId, byte tier) throws IOException {
		// A unit with stamina cost 0 and no equips.
		unit(out, level, name, stageId, tier, 0, 0);
	}

	/** The same with the stamina that a round of the unit's stage costs and some equips. */
	private static void unit(DataOutputStream out, int level, String name, int stageId, byte tier, int duration,
			int equips) throws IOException {
		out.writeInt(level);
		out.writeInt(1);
		out.writeShort(0);
		out.writeUTF(name);
		out.writeInt(stageId);
		out.writeShort(0);
		out.writeByte(tier);
		out.writeBoolean(false);
		out.writeBoolean(true);
		for (int i = 0; i < 4; i++) {
			out.writeInt(0);
		}
		// The stamina one round of the unit's stage costs; the sweep test uses 6.
		out.writeInt(duration);
		out.writeByte(0);
		for (int i = 0; i < 3; i++) {
			out.writeInt(0);
		}
		out.writeByte(0);
		// The equip count, then one record per equip: two ints of 1, the name "Sword", a short,
		// and the bytes 0 and 1.
		out.writeByte(equips);
		for (int i = 0; i < equips; i++) {
			out.writeInt(1);
			out.writeInt(1);
			out.writeUTF("Sword");
			out.writeShort(0);
			out.writeByte(0);
			out.writeByte(1);
		}
		out.writeByte(0);
	}

	/** The chapter list's head: one open chapter, 9, whose one unit follows. */
	private static void chapterNine(DataOutputStream out) throws IOException {
		// Success head, then the chapter fields up to the unit count.
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(0);
		out.writeByte(0);
		out.writeInt(2);
		out.writeInt(5);
		out.writeByte(1);
		// Chapter id 9, which later becomes the current chapter and is the key for getChapterById.
		out.writeInt(9);
		out.writeUTF("Chapter 9");
		out.writeBoolean(true);
		out.writeShort(3);
		out.writeShort(1);
		out.writeBoolean(false);
		// One unit follows, written by unit().
		out.writeByte(1);
	}

	/**
	 * In card mode the first ActionButton whose user data is an Object[] is returned and the text
	 * is ignored, so it may be null; otherwise the button's text must equal the given text. The
	 * search goes depth-first and returns null when nothing matches.
	 */
	private static ActionButton find(Container container, String text, boolean card) {
		for (Object child : container.getChildren()) {
			if (child instanceof ActionButton && (card ? ((ActionButton) child).getUserData() instanceof Object[]
					: text.equals(((ActionButton) child).getText()))) {
				return (ActionButton) child;
			}
			if (child instanceof Container) {
				ActionButton found = find((Container) child, text, card);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theChapterListShowsHeroCardsAndTheInfoPanelEntersTheStage() throws Exception {
		StageCopyPanel panel = StageCopyPanel.getInstance();
		// The panel is opened and rendered before the list arrives, so the delivery fills an open
		// panel's cards.
		panel.start();
		stage.render(renderer);
		TestWire.deliver(3167745, new byte[0], out -> {
			chapterNine(out);
			unit(out, 901, "Bandit", 4401, (byte) 3);
		});
		// After the list, the cache reports 3 remaining and chapter 9 as current.
		assertEquals(3, StageDataCache.getInstance().getRemaining());
		assertEquals(9, StageDataCache.getInstance().getCurrentChapter());

		ActionButton card = find(panel.getContentArea(), null, true);
		assertNotNull(card);
		// The card's user data holds the unit as its first element.
		BattleUnit unit = (BattleUnit) ((Object[]) card.getUserData())[0];
		assertEquals("Bandit", unit.getName());
		TestWire.press(card);
		stage.render(renderer);
		assertSame(StageInfoPanel.getInstance(), ScreenManager.getInstance().getTopScreen());

		// The fight button is matched by its exact label.
		TestWire.press(find(StageInfoPanel.getInstance().getContentArea(), "单挑", false));
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		TestWire.Request enter = TestWire.nextRequest();
		assertNotNull(enter);
		assertEquals(12289, enter.id);
		// The enter request carries the unit's stage id 4401 and then 0.
		assertEquals(4401, enter.trailer.readInt());
		assertEquals(0, enter.trailer.readInt());
	}

	@Test
	public void theSweepCountMayUseTheExtraStamina() throws Exception {
		TestWire.deliver(3167745, new byte[0], out -> {
			chapterNine(out);
			// A unit whose round costs 6 stamina, with one equip.
			unit(out, 901, "Bandit", 4401, (byte) 3, 6, 1);
		});
		// 20 stamina and 10 extra; a round costs 6, so 4 rounds (24) fit.
		GameManager.getInstance().getPlayerStats().setStamina(20);
		GameManager.getInstance().getPlayerStats().setExtraStamina(10);
		// As the info panel's sweep button opens the dialog on the unit.
		SweepDialog.getInstance().setTarget((BattleUnit) StageDataCache.getInstance().getChapterById(9).getUnits().elementAt(0));
		SweepDialog.getInstance().start();
		stage.render(renderer);

		// The test passes only if the dialog keeps the typed count of 4, the largest whole number
		// of rounds the 30 stamina covers.
		TestWire.type(SweepDialog.getInstance().countInput, "4");
		assertEquals("4", SweepDialog.getInstance().countInput.getText());
		// Player stats are not reset in tearDown, so the test puts the stamina back to 0 itself.
		GameManager.getInstance().getPlayerStats().setStamina(0);
		GameManager.getInstance().getPlayerStats().setExtraStamina(0);
	}
}
