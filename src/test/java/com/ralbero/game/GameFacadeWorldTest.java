package com.ralbero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.TileInfo;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.world.MapManager;
import com.ralbero.world.MapTile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The world blocks of a scene, handed to the facade as the world reader hands them on. */
@RunWith(RobolectricTestRunner.class)
public class GameFacadeWorldTest {
	private GameFacade facade;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		facade = GameRegistry.getInstance().getFacade();
	}

	@After
	public void tearDown() {
		EntityManager.getInstance().clear();
	}

	/** Tile block: count, then id, width and height in cells per tile. */
	private static byte[] tiles() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(7);
		out.writeByte(2);
		out.writeByte(3);
		return bytes.toByteArray();
	}

	/** Tile-info block: count, then id, layer, frame, columns and rows per entry. */
	private static byte[] tileInfos() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(150);
		out.writeByte(5);
		out.writeShort(12001);
		out.writeByte(4);
		out.writeByte(6);
		return bytes.toByteArray();
	}

	@Test
	public void tilesAndTileInfosAreStoredUnderTheirNegatedIds() throws Exception {
		facade.loadTileData(tiles());
		facade.loadLayerData(tileInfos());

		MapTile tile = MapManager.getInstance().getTile(-7);
		assertEquals(2, tile.getColumns());
		assertEquals(3, tile.getRows());
		TileInfo info = EntityManager.getInstance().getTileInfo(-150);
		assertEquals(12001, info.getFrameIndex());
		assertEquals(5, info.getLayer());
	}

	@Test
	public void anEntityIsCreatedOnceAndUnknownIdsFallToThePlaceholder() throws Exception {
		facade.loadLayerData(tileInfos());
		// A state code above 100 takes its frame from the tile info stored under the negated code.
		facade.createEntity(0, 99L, (short) 150, (byte) 4, (byte) 1);
		facade.createEntity(0, 99L, (short) 1, (byte) 0, (byte) 1);

		assertTrue(facade.hasUnit(99L));
		assertEquals(4, facade.getEntityDirection(99L));
		assertFalse(facade.hasUnit(100L));
	}
}
