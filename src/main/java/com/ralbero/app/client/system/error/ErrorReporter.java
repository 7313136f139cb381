package com.ralbero.app.client.system.error;

import com.ralbero.app.log.Log;

/**
 * The shared reporter the ai.strategy handlers fetch before they report a failed packet read;
 * report hands the exception on to Log.logException.
 */
public final class ErrorReporter {
	private static ErrorReporter instance = new ErrorReporter();

	public static ErrorReporter getInstance() {
		return instance;
	}

	public static void report(Exception e) {
		Log.logException(e);
	}
}
