package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ralbero.a.mob.EntityManager;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.hud.PvpMatchController;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.control.Controllers;
import com.ralbero.game.event.ui.ArenaScreen;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's move controller as GameBootstrap installs it (PvpMatchController): in the arena scene
 * (state type 7) a tap beside a listed player opens the arena whose button challenges him (16947).
 */
@RunWith(RobolectricTestRunner.class)
public class PvpMatchControllerTest {
	private static final long PLAYER = 7201L;
	private static final long OPPONENT = 9301L;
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
		// A popup that another test left open would hide the overlay.
		TestWire.closeWindows(stage, renderer);
		ProtocolRegistry.getInstance().registerHandler(3163393, new SpriteListPacketHandler());
		NavigationManager.getInstance().setMoveController(PvpMatchController.getInstance());
		BattleUiHolder.getInstance().setView(new GameFlow());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		while (TestWire.nextRequest() != null) {
		}
	}

	@After
	public void tearDown() {
		ObjectPool.getInstance().removeById(OPPONENT);
		OverlayManager.closeLoadingDialog();
		TestWire.closeWindows(stage, renderer);
		GameManager.getInstance().getState().setType((byte) 0);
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
	public void aTapBesideAListedPlayerOpensTheArenaWhoseButtonChallengesHim() throws Exception {
		GameManager.getInstance().getState().setType((byte) 7);
		TestWire.deliver(3163393, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(1);
			// Monster: id, level, skin, position (no hit points), name, power, label, rank, level
			out.writeInt((int) OPPONENT);
			out.writeByte(1);
			out.writeByte(0);
			out.writeShort(3000);
			out.writeShort(3000);
			out.writeByte(0);
			out.writeUTF("Rival");
			out.writeInt(0);
			out.writeUTF("");
			out.writeByte(0);
			out.writeShort(20);
			// hp, max hp, mp, max mp, size, stance, skin; no effects, no level info; speed, flags
			for (int i = 0; i < 4; i++) {
				out.writeInt(100);
			}
			out.writeShort(64);
			out.writeShort(96);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(4);
			out.writeBoolean(false);
			out.writeBoolean(false);
			out.writeBoolean(true);
			// no mount
			out.writeInt(0);
		});
		// As the map draw does once the unit is in view.
		EntityManager.getInstance().getEntity(OPPONENT).setSpawned(true);

		int x = 3000 - Controllers.getScrollController().getOffset() + 40;
		int y = 3000 - Controllers.getScrollController().getOffsetY() - 40;
		// A tap where no opponent stands only shows a notice.
		TapHandler.getInstance().handleTap(x, 100);
		assertNotSame(ArenaScreen.getInstance(), ScreenManager.getInstance().getTopScreen());
		TapHandler.getInstance().handleTap(x, y);
		assertSame(ArenaScreen.getInstance(), ScreenManager.getInstance().getTopScreen());

		stage.render(renderer);
		stage.render(renderer);
		ActionButton random = TestWire.find(ArenaScreen.getInstance().getContentArea(), "随机对手");
		TestWire.tap(stage, random);
		TestWire.Request challenge = request(16947);
		assertEquals(16947, challenge.id);
		assertEquals(10004, challenge.trailer.readInt());
		assertEquals((int) OPPONENT, challenge.trailer.readInt());
	}
}
