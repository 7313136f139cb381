/*
 * Copies the start of a float or short array into an NIO Buffer through the native copyJni, which
 * takes a byte count rather than an element count.
 */
package com.ralbero.platform.util;

import java.nio.Buffer;

public class BufferUtils {

	public static void copyFloatsToBuffer(float[] src, Buffer dst, int numFloats) {
		// A float takes four bytes, so 3 floats give 12 bytes.
		copyJni(src, 0, dst, 0, numFloats << 2);
	}

	public static void copyShortsToBuffer(short[] src, Buffer dst, int numShorts) {
		// A short takes two bytes, so 5 shorts give 10 bytes.
		copyJni(src, 0, dst, 0, numShorts << 1);
	}

	private static native void copyJni(float[] src, int srcOffset, Buffer dst,
			int dstOffset, int numBytes);

	private static native void copyJni(short[] src, int srcOffset, Buffer dst,
			int dstOffset, int numBytes);

}
