/*
 * Stand-in for the UC SDK core's logger (the SDK itself can't be had): writes to the Android log
 * under the caller's tag, with the calling method's name in front of the message.
 */
package cn.uc.sdk.core.common;

import android.util.Log;

public final class Logger {
	private Logger() {
	}

	public static void debug(String tag, String method, String message) {
		Log.d(tag, method + ": " + message);
	}

	public static void error(String tag, String method, String message) {
		Log.e(tag, method + ": " + message);
	}

	public static void logException(String tag, String method, String what, String detail, Exception e, int level, String key) {
		Log.e(tag, method + ": " + what + " " + detail + " (level " + level + ")", e);
	}
}
