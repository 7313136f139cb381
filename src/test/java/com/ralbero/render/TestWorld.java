package com.ralbero.render;

import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.battle.control.BattleListener;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.hud.PvpMatchController;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.quest.TestWire;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * A town scene entered as the loaders and GameBootstrap join it, with the local player standing
 * in it and frames drawn through SpriteManager. The player's skin is the shipped placeholder
 * /ani/game/1.ani (one frame for each action a mob plays, 64 by 96). Tests that use it load the
 * BufferUtils stand-in first, as MainActivity does.
 */
public final class TestWorld {
	public static final short SKIN = 1;

	private TestWorld() {
	}

	/**
	 * A 40 x 20 town map of one section with nothing on it; the player, of unit type SKIN and
	 * speed 4, stands at (x, y) once its spawn animation has played.
	 */
	public static BattleUnit enter(long playerId, short x, short y) throws Exception {
		TestWire.connect();
		NavigationManager.getInstance().setMoveController(PvpMatchController.getInstance());
		BattleUiHolder.getInstance().setView(new GameFlow());
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		GameRegistry.getInstance().setSession(BattleListener.getInstance());
		// No loader waits on this scene's load steps (a world entry of another test may have left one).
		BattleListener.setCallback(null);
		// A town: a scene that empties of mobs is no cleared stage.
		GameManager.getInstance().getState().setType((byte) 1);
		GameFacade facade = GameRegistry.getInstance().getFacade();
		// As the world loader does before it reads a scene: whatever an earlier scene left goes.
		facade.reset();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeShort(40);
		out.writeShort(20);
		for (int i = 0; i < 4; i++) {
			out.writeShort(0);
		}
		out.writeByte(0);
		out.writeByte(0);
		facade.loadMapData(bytes.toByteArray());
		bytes.reset();
		out.writeShort(1);
		out.writeShort(SKIN);
		facade.loadObjectData(bytes.toByteArray());

		BattleUnit player = new BattleUnit(playerId, SKIN, true, (byte) 1);
		player.setTile(x, y);
		player.setMoveSpeed((byte) 4);
		player.render();
		GameManager.getInstance().getPlayerStats().setOwner(player);
		SpriteManager.getInstance().setPlayerId(playerId);
		facade.setStateType((byte) 0);
		facade.goToLevel(-1, 0);
		SpriteManager.getInstance().resume();
		// The player spawns lying and stands up once its animation has played; the map manager
		// first unloads what an earlier scene left, one resource a frame.
		frames(30);
		for (int i = 0; i < 200 && !mob(playerId).canTakeInput(); i++) {
			frames(1);
		}
		return player;
	}

	public static Mob mob(long id) {
		return EntityManager.getInstance().getEntity(id);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			SpriteManager.getInstance().drawFrame();
		}
	}

	public static void leave() {
		SpriteManager.getInstance().pause();
		GameRegistry.getInstance().getFacade().resetAll();
		GameManager.getInstance().getState().setType((byte) 3);
	}
}
