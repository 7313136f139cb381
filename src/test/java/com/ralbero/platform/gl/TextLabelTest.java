package com.ralbero.platform.gl;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Texts drawn through the platform's renderer, each into a texture of its own size.
 */
@RunWith(RobolectricTestRunner.class)
public class TextLabelTest {
	/** As MainActivity does before the GL renderer exists. */
	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Test
	public void aTextClearedAfterItWasDrawnDrawsNothing() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		Renderer renderer = TestWire.renderer();
		Cursor text = DefaultPlatform.getDefault().createCursor("3 left");
		renderer.drawText(0xFFFFFF, text, 10, 10);

		// An empty text lays out 0 wide, and no texture can be made of that size.
		text.clear();
		renderer.drawText(0xFFFFFF, text, 10, 10);
	}
}
