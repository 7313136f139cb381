package com.ralbero.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sliding text that AutoFightPanel's RewardRenderer paints, one update a frame. */
@RunWith(RobolectricTestRunner.class)
public class ScrollControllerTest {

	/** As MainActivity does before the GL renderer exists. */
	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Test
	public void aSlideThatEndsExactlyOnItsTargetStops() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		Renderer renderer = TestWire.renderer();
		Cursor text = DefaultPlatform.getDefault().createCursor("+30");
		ScrollController slide = new ScrollController();

		// From 60 px below the target at 30 px a frame: two frames of movement, then it rests.
		assertTrue(slide.update(renderer, 0xffffff, text, 100, 100, 100, 160, 30));
		assertFalse(slide.update(renderer, 0xffffff, text, 100, 100, 100, 160, 30));
		assertFalse(slide.update(renderer, 0xffffff, text, 100, 100, 100, 160, 30));
	}
}
