package com.ralbero.util;

import static org.junit.Assert.assertEquals;

import com.ralbero.a.mob.Mob;
import com.ralbero.render.TestWorld;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionGridTest {
	private static final long PLAYER = 7401L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void leave() {
		CollisionGrid.getInstance().clearCache();
		TestWorld.leave();
	}

	@Test
	public void aMoveTowardABlockedTileStopsAtItsBorder() throws Exception {
		TestWorld.enter(PLAYER, (short) 400, (short) 300);
		Mob mob = TestWorld.mob(PLAYER);
		mob.posX = 400f;
		int wall = (int) (mob.posX + mob.width / 2) / 32 + 1;
		CollisionGrid.getInstance().markBlocked(wall, (int) (mob.posY / 32));

		CollisionGrid.getInstance().moveEntity(mob, 64f, 0f, 0, 1280);

		assertEquals(wall * 32, mob.posX + mob.width / 2, 0f);
	}

	@Test
	public void storedPropertiesLoadBackAsTheSameEntries() throws Exception {
		OrderedProperties props = new OrderedProperties();
		props.load(new ByteArrayInputStream("a=1\n".getBytes("ISO-8859-1")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		props.store(out, null);

		OrderedProperties loaded = new OrderedProperties();
		loaded.load(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("[a=1]", loaded.entrySet().toString());
	}

	@Test
	public void loadedAndSetPropertiesAreReadByGetProperty() throws Exception {
		OrderedProperties props = new OrderedProperties();
		props.load(new ByteArrayInputStream("a=1\n".getBytes("ISO-8859-1")));
		props.setProperty("b", "2");

		assertEquals("1", props.getProperty("a"));
		assertEquals("[a=1, b=2]", props.entrySet().toString());
	}

	@Test
	public void aStoredChineseValueLoadsBackUnchanged() throws Exception {
		OrderedProperties props = new OrderedProperties();
		props.setProperty("name", "背包");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		props.store(out, null);

		OrderedProperties loaded = new OrderedProperties();
		loaded.load(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("背包", loaded.getProperty("name"));
	}

	@Test(expected = IOException.class)
	public void aReadThatFailsIsReportedToTheCaller() throws Exception {
		StreamUtils.readFully(new InputStream() {
			public int read() throws IOException {
				throw new IOException("disk error");
			}
		}, 4);
	}
}
