/*
 * Periodic task that removes and releases the expired players of one AnimationCache.
 */
package com.ralbero.ui.widget;

import com.ralbero.client.core.framework.task.ScheduledTask;

final class ExpiredPlayerCleaner extends ScheduledTask {

	final AnimationCache cache;

	ExpiredPlayerCleaner(AnimationCache cache) {
		this.cache = cache;
	}

	@Override
	public final void update() {
		// Locks the shared Vector while scanning; after each removal, i-- ensures the element
		// shifted into slot i is still checked.
		synchronized (this.cache.players) {
			for (int i = 0; i < this.cache.players.size(); i++) {
				AnimationPlayer player = (AnimationPlayer) this.cache.players.elementAt(i);
				if (player.isExpired()) {
					player = (AnimationPlayer) this.cache.players.remove(i);
					player.release();
					i--;
				}
			}
		}
	}
}
