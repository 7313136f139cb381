/*
 * Checks that CollisionGrid.moveEntity stops a mob at the edge of a blocked tile, with tiles 32
 * units wide. The native library is loaded once per class, and each test clears the grid cache and
 * leaves TestWorld so blocked tiles don't carry over.
 */
package com.ralbero.util;

import static org.junit.Assert.assertEquals;

import com.ralbero.a.mob.Mob;
import com.ralbero.render.TestWorld;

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
		// The tile after the one holding the mob's right edge: if width were 32, the edge is 416,
		// tile 13, so the wall is 14 with its border at 448.
		int wall = (int) (mob.posX + mob.width / 2) / 32 + 1;
		CollisionGrid.getInstance().markBlocked(wall, (int) (mob.posY / 32));

		// The gap to the wall is at most 32, so a 64-unit step must be cut short.
		CollisionGrid.getInstance().moveEntity(mob, 64f, 0f, 0, 1280);

		assertEquals(wall * 32, mob.posX + mob.width / 2, 0f);
	}
}
