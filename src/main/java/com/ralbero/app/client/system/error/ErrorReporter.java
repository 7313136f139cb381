package com.ralbero.app.client.system.error;

import com.ralbero.app.log.Log2;

/**
 * The shared reporter the ai.strategy handlers fetch before they report a failed packet read;
 * report hands the exception on to Log2.logException.
 */
public final class ErrorReporter {
	private static ErrorReporter instance = new ErrorReporter();

	public static ErrorReporter getInstance() {
		return instance;
	}

	public static void report(Exception e) {
		Log2.logException(e);
	}
}
