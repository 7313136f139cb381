package com.ralbero.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.battle.control.BattleListener;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.quest.TestWire;
import com.ralbero.util.CollisionGrid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A scene's map block and its mobs, handed to the facade as the world reader and the loaders do,
 * then the map update of one frame. Whole frames, which draw and animate the mobs, run through
 * TestWorld in the movement and route tests.
 */
@RunWith(RobolectricTestRunner.class)
public class TileMapTest {
	private GameFacade facade;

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
	 * 60 x 20 cells, no objects or tile rows, tile -7 standing at column 4, row 5, no triggers,
	 * one section boundary at column 20.
	 */
	private static byte[] map() throws IOException {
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
		out.writeByte(0);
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
		SpriteManager.getInstance().setItemKey(11L);
		facade.setStateType((byte) 0);
		facade.isActionReady(-1, 0);

		TileMap.getInstance().update(0, 0);

		assertTrue(CollisionGrid.getInstance().isBlocked(4, 5));
		assertTrue(CollisionGrid.getInstance().isBlocked(5, 7));
		assertFalse(CollisionGrid.getInstance().isBlocked(6, 5));
		assertEquals(640, TileMap.getInstance().getScrollLimit(false));
		assertTrue(near.isSpawned());
		assertFalse(far.isSpawned());
	}
}
