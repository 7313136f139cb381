/*
 * Holds one hotkey slot's type, icon id, key number, cooldown length and ready/active flags, with
 * timing measured in wall-clock milliseconds since markUsed was last called.
 */
package com.ralbero.game.client.ui.screen.main.hud.hotkey;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;

/**
 * A hotbar slot tracks the metadata required for the icon to operate/render.
 */
public final class HotkeySlot {
	private byte type = 0;
	private int iconId;
	private int hotkey;
	private long lastUsed = 0;
	private long cooldown = 0;
	private boolean ready = true;
	private boolean active = false;

	public final void type(byte value) {
		type = value;
	}

	public final void icon(int id) {
		iconId = id;
	}

	public final void hotkeyNum(int num) {
		hotkey = num;
	}

	public final void cooldown(long ms) {
		cooldown = ms;
	}

	public final void setReady(boolean ready_) {
		ready = ready_;
	}

	public final void setActive(boolean active_) {
		active = active_;
	}

	public final byte type() {
		return type;
	}

	public final int hotkey() {
		return hotkey;
	}

	public final long cooldown() {
		return cooldown;
	}

	public final boolean isReady() {
		return ready;
	}

	public final boolean isActive() {
		return active;
	}

	/**
	 * An icon id of 0 means no icon and returns null; any other id is looked up in the shared
	 * image cache.
	 */
	public final Texture getIcon() {
		return iconId == 0 ? null :
			ImageCache.getInstance().getImage("/images/ui/icons/spells/hotkeys", iconId, 888888);
	}

	/**
	 * Returns true once more than cooldown ms have passed since markUsed; until that first call
	 * lastUsed is 0, so the elapsed time is the whole clock value.
	 */
	public final boolean isOnCooldown() {
		return ((System.currentTimeMillis() - lastUsed) > cooldown);
	}

	public final void markUsed() {
		lastUsed = System.currentTimeMillis();
	}

	public final long timeSinceUse() {
		return System.currentTimeMillis() - lastUsed;
	}
}
