package com.ralbero.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.battle.control.BattleListener;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.item.data.ItemTemplate;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;
import com.ralbero.util.CollisionGrid;
import com.ralbero.world.MapManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A scene's map block and its mobs, handed to the facade as the world reader and the loaders do,
 * then the map update of one frame; and a map's trigger areas, reached by the player walking over
 * whole frames (TestWorld).
 */
@RunWith(RobolectricTestRunner.class)
public class TileMapTest {
	private GameFacade facade;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void enterAWorldAsTheLoadersDo() throws Exception {
		TestWire.connect();
		GameRegistry.getInstance().setSession(BattleListener.getInstance());
		BattleUiHolder.getInstance().setView(new GameFlow());
		facade = GameRegistry.getInstance().getFacade();
		facade.reset();
	}

	@After
	public void leaveTheWorld() {
		facade.resetAll();
	}

	/** Tile 7: two cells wide, three high. */
	private static byte[] tiles() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(7);
		out.writeByte(2);
		out.writeByte(3);
		return bytes.toByteArray();
	}

	/**
	 * 60 x 20 cells, no objects or tile rows, tile -7 standing at column 4, row 5, the triggers
	 * (left, top, width, height in cells, id), one section boundary at column 20.
	 */
	private static byte[] map(int[]... triggers) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeShort(60);
		out.writeShort(20);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort((4 << 8) | 5);
		out.writeInt(-7 << 4);
		out.writeByte(triggers.length);
		for (int[] trigger : triggers) {
			out.writeShort(trigger[0]);
			out.writeShort(trigger[1]);
			out.writeByte(trigger[2]);
			out.writeByte(trigger[3]);
			out.writeByte(0);
			out.writeInt(trigger[4]);
		}
		out.writeByte(1);
		out.writeShort(20);
		return bytes.toByteArray();
	}

	private Mob mob(long id, short x) {
		facade.createEntity(0, id, (short) 1, (byte) 0, (byte) 1);
		facade.setEntityPosition(id, x, (short) 300);
		return EntityManager.getInstance().getEntity(id);
	}

	@Test
	public void aStandingTileBlocksItsCellsAndOnlyMobsInTheFirstSectionSpawn() throws Exception {
		facade.loadTileData(tiles());
		facade.loadMapData(map());
		Mob near = mob(11L, (short) 600);
		Mob far = mob(12L, (short) 700);
		SpriteManager.getInstance().setPlayerId(11L);
		facade.setStateType((byte) 0);
		facade.goToLevel(-1, 0);

		TileMap.getInstance().update(0, 0);

		assertTrue(CollisionGrid.getInstance().isBlocked(4, 5));
		assertTrue(CollisionGrid.getInstance().isBlocked(5, 7));
		assertFalse(CollisionGrid.getInstance().isBlocked(6, 5));
		assertEquals(640, TileMap.getInstance().getScrollLimit(false));
		assertTrue(near.isSpawned());
		assertFalse(far.isSpawned());
	}

	@Test
	public void aTownOneScreenWideDrawsItsBackdropUnshifted() throws Exception {
		TestWorld.enter(42L, (short) 400, (short) 300);
		// The scene's backdrop as the resource update stores it: width, height, an unread int,
		// then the image.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1920);
		out.writeInt(720);
		out.writeInt(0);
		InputStream png = getClass().getResourceAsStream("/images/ui/option/option_quest_icon.png");
		for (int b; (b = png.read()) != -1; ) {
			out.write(b);
		}
		png.close();
		DefaultPlatform.getDefault().getFileStorage().writeBytes(bytes.toByteArray(), "/images/scene/town_bg.zpng");
		facade.loadImage("/images/scene/town_bg.png");

		TestWorld.frames(2);
		TestWorld.leave();

		assertEquals(0, TileMap.getInstance().backdropOffset);
	}

	@Test
	public void aSceneWhoseLastAnimationWasLoadedFirstStillFinishesLoading() throws Exception {
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		facade.loadTileData(tiles());
		facade.loadMapData(map());
		// 12009, last in key order, is loaded by a user that drew it before the map manager's turn.
		MapManager.getInstance().getAnimation(12009).ensureLoaded();

		// The map is drawn once update reports the scene loaded, one resource a frame.
		boolean finished = false;
		for (int i = 0; i < 60 && !finished; i++) {
			finished = MapManager.getInstance().update();
		}

		assertTrue(finished);
	}

	@Test
	public void thePlayerStoppingInATriggerAreaEntersTheZoneItsItemNames() throws Exception {
		TestWorld.enter(41L, (short) 400, (short) 300);
		facade.loadTileData(tiles());
		facade.loadMapData(map(new int[] { 14, 8, 4, 3, 90501 }, new int[] { 2, 2, 3, 3, 90502 }));
		// A map item (a portal's id) names the zone level in its stack size.
		ItemTemplate portal = new ItemTemplate();
		portal.setTemplateId(90501);
		portal.setStackSize(12);
		ItemRegistry.getInstance().register(portal);
		while (TestWire.nextRequest() != null) {
		}

		// The player walks into the first area and stops (its flag slot once held the second's id);
		// the zone entry waits on the loading screen.
		Renderer renderer = TestWire.renderer();
		facade.moveEntityTowards(41L, (short) 480, (short) 320);
		TestWorld.frames(40);
		Window loading = ScreenManager.getInstance().getTopScreen();
		TestWire.Request enter = null;
		for (int i = 0; i < 60 && enter == null; i++) {
			ScreenManager.getInstance().render(renderer);
			for (TestWire.Request r; (r = TestWire.nextRequest()) != null; ) {
				enter = r.id == 12289 ? r : enter;
			}
		}
		loading.dismiss();
		for (int i = 0; i < 60 && ScreenManager.getInstance().getTopScreen() == loading; i++) {
			ScreenManager.getInstance().render(renderer);
		}
		TestWorld.leave();

		// Flag set: the level is the item's, then the trigger's id.
		assertEquals(12, enter.trailer.readInt());
		assertEquals(90501, enter.trailer.readInt());
	}

	@Test
	public void thePlayerStoppingInATriggerAreaWhoseItemIsNotListedEntersNoZone() throws Exception {
		TestWorld.enter(43L, (short) 400, (short) 300);
		facade.loadTileData(tiles());
		// No map item is registered for this portal's id.
		facade.loadMapData(map(new int[] { 14, 8, 4, 3, 90503 }));
		while (TestWire.nextRequest() != null) {
		}

		Renderer renderer = TestWire.renderer();
		facade.moveEntityTowards(43L, (short) 480, (short) 320);
		TestWorld.frames(40);
		Window top = ScreenManager.getInstance().getTopScreen();
		TestWire.Request enter = null;
		for (int i = 0; i < 60; i++) {
			ScreenManager.getInstance().render(renderer);
			for (TestWire.Request r; (r = TestWire.nextRequest()) != null; ) {
				enter = r.id == 12289 ? r : enter;
			}
		}
		TestWorld.leave();

		assertSame(top, ScreenManager.getInstance().getTopScreen());
		assertNull(enter);
	}
}
