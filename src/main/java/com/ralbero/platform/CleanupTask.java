/*
 * Timer task calling cleanup on its ExpiringCache each time the timer fires.
 */
package com.ralbero.platform;

import java.util.TimerTask;

final class CleanupTask extends TimerTask {
	final ExpiringCache cache;

	CleanupTask(ExpiringCache cache) {
		this.cache = cache;
	}

	@Override
	public final void run() {
		cache.cleanup();
	}
}
