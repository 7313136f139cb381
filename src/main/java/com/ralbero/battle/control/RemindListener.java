/*
 * Notified on every fade-in frame with the icon and its stored state.
 */
package com.ralbero.battle.control;

public interface RemindListener {
	void onTrigger(RemindIcon icon, byte state);
}
