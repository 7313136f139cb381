/*
 * Singleton holding seven hotkey slots, plus static maps to slot type codes 4, 5 and 6: from names
 * "10", "20" and "30" (other names give -1) or from levels 1 to 3 (other levels give 0).
 */
package com.ralbero.game.client.ui.screen.main.hud.hotkey;

public final class HotkeyBar {
	private static HotkeyBar instance = new HotkeyBar();

	private HotkeySlot[] slots = {
		new HotkeySlot(), new HotkeySlot(), new HotkeySlot(), new HotkeySlot(),
		new HotkeySlot(), new HotkeySlot(), new HotkeySlot()
	};

	private HotkeyBar() {
	}

	public static HotkeyBar getInstance() {
		return instance;
	}

	public static byte slotTypeForName(String name) {
		return name.equalsIgnoreCase("10") ? (byte) 4 :
			   (name.equalsIgnoreCase("20") ? (byte) 5 :
				(name.equalsIgnoreCase("30") ? (byte) 6 : (byte) -1));
	}

	public static byte slotTypeForLevel(byte level) {
		return level == 1 ? (byte) 4 :
		       (level == 2 ? (byte) 5 :
			    (level == 3 ? (byte) 6 : (byte) 0));
	}

	public static boolean isSlotType(byte type) {
		return type == 4
			|| type == 5
			|| type == 6;
	}

	public final HotkeySlot[] getSlots() {
		return slots;
	}

	/**
	 * Fills the same array with fresh slots, so a slot object fetched earlier no longer belongs to
	 * the bar.
	 */
	public final void resetSlots() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new HotkeySlot();
		}
	}
}
