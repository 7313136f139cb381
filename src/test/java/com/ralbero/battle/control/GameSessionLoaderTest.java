package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.input.MoveKeyController;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.WindowListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A scene change (3145985, registered as GameBootstrap does, with GameFlow as the view): the
 * player, kept through the view's battle start, is moved to the new grid position, and the scene
 * stays on top.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSessionLoaderTest {
	private static final long PLAYER = 7501L;
	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		// As MainActivity does before the first frame: world loading resets this input handler.
		DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
		ProtocolRegistry.getInstance().registerHandler(3145985, new GameSessionLoader());
		BattleUiHolder.getInstance().setView(new GameFlow());
		GameManager.getInstance().getState().setType((byte) 0);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(PLAYER);
		GameManager.getInstance().getState().setReady(false);
		// The load starts the battle screen; closed here so later loads are not held behind it.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().setListener((WindowListener) null);
		}
		TestWire.closeWindows(stage, renderer);
	}

	@Test
	public void theSceneChangeMovesTheKeptPlayerAndKeepsTheSceneOnTop() throws Exception {
		BattleUnit player = new BattleUnit(PLAYER, (short) 1, true, (byte) 1);
		// As the world entry's position info leaves it: no hit points.
		player.setSlotCount((byte) 0);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		ObjectPool.getInstance().add(player);

		TestWire.deliver(3145985, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// position: grid x, grid y, direction
			out.writeInt(1);
			out.writeShort(40);
			out.writeShort(25);
			out.writeByte(2);
			EntryLoadersTest.stateBlock(out, 42, 1, 40, 25);
			// no map blocks, positions, spawn groups, spells; no effects, player, extra stats
			for (int i = 0; i < 12; i++) {
				out.writeInt(0);
			}
		});
		// Behind the cloud transition when one is up: the load runs once it has closed.
		for (int i = 0; i < 30 && GameManager.getInstance().getState().isReady() && player.getCoords()[0] != 40; i++) {
			stage.render(renderer);
		}

		assertSame(player, GameManager.getInstance().getPlayerStats().getPlayer());
		assertEquals(40, player.getCoords()[0]);
		assertEquals(25, player.getCoords()[1]);
		assertEquals(42, GameManager.getInstance().getState().getBattleId());
		// The scene the load starts is kept through its closing of the other screens.
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		assertTrue(CloudScene.isCreated());
		assertSame(CloudScene.getInstance(), ScreenManager.getInstance().getTopScreen());
	}

	@Test
	public void aMessageDuringTheTransitionLeavesTheDeferredLoadItsOwnPacket() throws Exception {
		BattleUnit player = new BattleUnit(PLAYER, (short) 1, true, (byte) 1);
		player.setSlotCount((byte) 0);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		ObjectPool.getInstance().add(player);
		sceneChange(40, 25);
		for (int i = 0; i < 30 && player.getCoords()[0] != 40; i++) {
			stage.render(renderer);
		}

		// The first load has started the cloud scene, so this one waits for its transition, and
		// a message of the same id arrives meanwhile.
		sceneChange(30, 15);
		TestWire.deliver(3145985, new byte[0], out -> {
			out.writeByte(0);
			out.writeUTF("note");
		});
		for (int i = 0; i < 30 && player.getCoords()[0] != 30; i++) {
			stage.render(renderer);
		}

		assertEquals(30, player.getCoords()[0]);
		assertEquals(15, player.getCoords()[1]);
	}

	private static void sceneChange(int x, int y) throws Exception {
		TestWire.deliver(3145985, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			out.writeShort(x);
			out.writeShort(y);
			out.writeByte(2);
			EntryLoadersTest.stateBlock(out, 42, 1, 40, 25);
			for (int i = 0; i < 12; i++) {
				out.writeInt(0);
			}
		});
	}
}
