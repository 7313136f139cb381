/*
 * Stand-in for the UC SDK core's key store (the SDK itself can't be had). The stand-in holds no
 * keys, so every look-up answers null.
 */
package cn.uc.sdk.core.common;

public final class SecureStore {
	private SecureStore() {
	}

	public static String get(String name) {
		return null;
	}
}
