/*
 * Runs on the thread that NetworkAction starts and opens an overlay whose state changes go to a
 * PacketCallback.
 */
package com.ralbero.scripting;

import com.ralbero.game.ui.OverlayManager;

final class NetworkRunnable implements Runnable {

	final NetworkAction owner;

	NetworkRunnable(NetworkAction owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		OverlayManager.renderOverlay(new PacketCallback(this));
	}
}
