package com.ralbero.joystick.settings;

/**
 * How many other players are drawn on the same screen: 0 means no limit, 1 blocks all, 2 to 30
 * is the limit itself. The settings screen reads and sets it, and sends it on close.
 */
final class CrowdSettings {
	private static CrowdSettings instance;
	private int count;

	static CrowdSettings getInstance() {
		if (instance == null)
			instance = new CrowdSettings();
		return instance;
	}

	/**
	 * False until the first getInstance, so a settings screen opened before any count exists shows
	 * no limit.
	 */
	static boolean isAvailable() {
		return instance != null;
	}

	int getCount() {
		return count;
	}

	void setCount(int count) {
		this.count = count;
	}
}
