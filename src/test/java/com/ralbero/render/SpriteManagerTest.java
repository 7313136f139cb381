/*
 * Checks how SpriteManager hands out ids for UI animations. Two different paths get different ids,
 * and an id released by unloadAnimation goes to the next path requested.
 */
package com.ralbero.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.world.UiAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UI animations handed out by id, as the widget animation players ask for them. */
@RunWith(RobolectricTestRunner.class)
public class SpriteManagerTest {
	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aReleasedAnimationIdIsHandedToTheNextAnimation() {
		SpriteManager sprites = SpriteManager.getInstance();
		int first = sprites.getAnimationId("/ani/ui/12015.ani");
		int second = sprites.getAnimationId("/ani/ui/12011.ani");
		assertNotEquals(first, second);

		// After the unload the id maps to no UiAnimation. The next request, for a third path,
		// receives that freed id rather than a new one.
		sprites.unloadAnimation(first);
		assertNull(UiAnimation.getById(first));
		assertEquals(first, sprites.getAnimationId("/images/fcdk/loading.ani"));
	}
}
