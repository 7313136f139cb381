/*
 * Reads a named resource fully into a byte array. It tries the platform storage's data files
 * first, then its assets, then its bundled resources. The first two sources are skipped when they
 * return null or report no available bytes. The last source is used whenever it is non-null.
 */
package com.ralbero.util.misc;

import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceLoader {
	public static byte[] readResourceBytes(String name) throws IOException {
		InputStream in = DefaultPlatform.getDefault().getStorage().openDataFile(name);
		if ((in == null) || (in.available() <= 0)) {
			closeQuietly(in);
			in = DefaultPlatform.getDefault().getStorage().openAsset(name);
		}
		if ((in == null) || (in.available() <= 0)) {
			closeQuietly(in);
			in = DefaultPlatform.getDefault().getStorage().openResource(name);
		}
		// Only a null from the last source throws; an empty stream from it yields an empty array.
		if (in == null) {
			throw new IOException("Resource not found: " + name);
		}
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			// Copies one byte per read() until read() returns -1.
			int b = in.read();
			while (b != -1) {
				bo.write((byte) b);
				b = in.read();
			}
			return bo.toByteArray();
		} finally {
			// Errors on close are ignored so that they never replace the returned bytes or a read
			// exception.
			try {
				in.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Closes a source that is being discarded before the next one is tried; a null stream is
	 * ignored.
	 */
	private static void closeQuietly(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (Exception ignored) {
		}
	}
}
