package com.ralbero.b.a.a.a.b.ambush;

import java.util.Vector;

/**
 * State of the running heavenly crisis event (scene type 9): the rules and reward texts that
 * BattleInfoWindow shows, the rank rows of CrisisWindow, the timers CrisisTimerRenderer counts down
 * in whole seconds, and the score that kills add. It exists from the first getInstance until
 * reset, which is what isActive tells.
 */
public final class GameState {
	private static GameState instance;

	public String title = "";
	public String message = "";
	/** RowData rows, one Cursor per column. */
	public Vector rankEntries = new Vector();
	public int cooldownSeconds;
	public int maxCombo;
	public int remainingTime;
	public int myScore;
	public int killCount;
	/** Sent with request 16902 when the player walks into the event's exit. */
	public int playerId;

	private GameState() {
	}

	public static GameState getInstance() {
		if (instance == null)
			instance = new GameState();
		return instance;
	}

	public static boolean isActive() {
		return instance != null;
	}

	/**
	 * Ends the event: the next getInstance starts from empty values.
	 */
	public final void reset() {
		instance = null;
	}
}
