/*
 * Checks that BufferUtils copies exactly the given number of elements into direct, native-order
 * buffers and leaves the rest at zero.
 */
package com.ralbero.platform.util;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferUtilsTest {

	@BeforeClass
	public static void loadLibrary() {
		// Loaded once for the class, before any copy is called.
		System.loadLibrary("BufferUtils");
	}

	@Test
	public void copiesFloatsAndShortsByElementCount() {
		// 16 bytes hold four floats; a count of 3 leaves the fourth at its zeroed start.
		FloatBuffer floats = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
		BufferUtils.copyFloatsToBuffer(new float[] {1.5f, -2f, 3f, 9f}, floats, 3);
		assertEquals(1.5f, floats.get(0), 0f);
		assertEquals(3f, floats.get(2), 0f);
		assertEquals("only the first three floats are copied", 0f, floats.get(3), 0f);

		ShortBuffer shorts = ByteBuffer.allocateDirect(8).order(ByteOrder.nativeOrder()).asShortBuffer();
		// 8 bytes hold four shorts; a count of 2 copies 7 and -8 and leaves index 2 at zero.
		BufferUtils.copyShortsToBuffer(new short[] {7, -8, 9, 10}, shorts, 2);
		assertEquals(-8, shorts.get(1));
		assertEquals(0, shorts.get(2));
	}
}
