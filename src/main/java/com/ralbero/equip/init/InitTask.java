package com.ralbero.equip.init;

import com.ralbero.config.ClientBootstrap;

/**
 * Started once at the end of the bootstrap, after every handler is registered: starts the task
 * scheduler and the image cache on its own thread.
 */
public final class InitTask extends Thread {

	@Override
	public final void run() {
		ClientBootstrap.initOnce();
	}
}
