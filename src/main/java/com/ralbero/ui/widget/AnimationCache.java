/*
 * Process-wide cache of AnimationPlayer objects keyed by resource path, compared without regard to
 * case. The constructor schedules an ExpiredPlayerCleaner that shares the players list and removes
 * entries it finds expired.
 */
package com.ralbero.ui.widget;

import com.ralbero.client.core.framework.task.ScheduledTask;

import java.util.Vector;

final class AnimationCache {

	Vector players = new Vector();

	private static AnimationCache instance;

	static {
		instance = new AnimationCache();
	}

	private ScheduledTask cleaner = new ExpiredPlayerCleaner(this);

	private AnimationCache() {
		this.cleaner.schedule();
	}

	static AnimationCache getInstance() {
		return instance;
	}

	/**
	 * Linear search that creates and appends a new player on a miss, so a request for "/A.ani"
	 * after "/a.ani" returns the same player.
	 */
	final AnimationPlayer getPlayer(String path) {
		for (int i = 0; i < players.size(); i++) {
			AnimationPlayer player = (AnimationPlayer) players.elementAt(i);
			if (path.equalsIgnoreCase(player.getPath()))
				return player;
		}
		AnimationPlayer player = new AnimationPlayer(path);
		this.players.add(player);
		return player;
	}
}
