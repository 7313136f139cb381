package com.ralbero.battle.pass;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.client.app.module.feature.combat.EquipmentDataLoader;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.RecordRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stage-clear result (3147009, registered as GameBootstrap does) fills the pass screen; with
 * nothing to claim, its return button asks for the town (12289) once the loading overlay is up.
 */
@RunWith(RobolectricTestRunner.class)
public class PassScreenTest {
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
		// A popup that another test left open would hide the overlay.
		TestWire.closeWindows(stage, renderer);
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		EventBridge.dispatchEvent(3147009, EquipmentDataLoader.getInstance());
		TriggerManager.getInstance().clear();
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7401L, (short) 1, true, (byte) 1));
		GameManager.getInstance().getState().setBattleId(42);
	}

	@After
	public void tearDown() {
		// Cancels the waiting pass screen, so the next result builds a new one.
		TriggerManager.getInstance().clear();
		TestWire.closeWindows(stage, renderer);
	}

	/** The next request with this id; others (the battle screen's pings) are passed over. */
	private static TestWire.Request request(int id) throws Exception {
		for (TestWire.Request r; (r = TestWire.nextRequest()) != null; ) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void theResultFillsTheScreenAndItsReturnButtonAsksForTheTown() throws Exception {
		TestWire.deliver(3147009, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// stage, max turns, difficulty, seconds, loot flag, kills, grade, gold, exp, rank, items
			out.writeInt(301);
			out.writeInt(20);
			out.writeByte(2);
			out.writeInt(65);
			out.writeByte(0);
			out.writeInt(12);
			out.writeByte(3);
			out.writeInt(120);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
		});

		PassScreen screen = PassScreen.getInstance();
		assertEquals("精英", screen.itemLabels[0].getText());
		assertEquals("01分05秒", screen.itemLabels[1].getText());
		assertEquals("+120", screen.itemLabels[3].getText());
		assertEquals("12", screen.itemLabels[4].getText());
		assertEquals("3", screen.itemLabels[5].getText());

		// The button PassAnimationRenderer adds when there is no exp, rank or item to claim.
		new PassReturnAction(screen).onAction(null);
		// The overlay slides in over a few frames and asks once it is up.
		for (int i = 0; i < 20; i++) {
			stage.render(renderer);
		}
		TestWire.Request town = request(12289);
		assertEquals(12289, town.id);
		assertEquals(42, town.trailer.readInt());
		assertEquals(0, town.trailer.readInt());
	}
}
