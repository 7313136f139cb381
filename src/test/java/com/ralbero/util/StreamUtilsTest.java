/*
 * Checks that StreamUtils.readFully, asked for 4 bytes, lets a failing read's IOException reach
 * the caller.
 */
package com.ralbero.util;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class StreamUtilsTest {
	@Test(expected = IOException.class)
	public void aReadThatFailsIsReportedToTheCaller() throws Exception {
		StreamUtils.readFully(new InputStream() {
			public int read() throws IOException {
				throw new IOException("disk error");
			}
		}, 4);
	}
}
