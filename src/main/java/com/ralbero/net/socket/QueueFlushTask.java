/*
 * A timer task that serves the owning dispatcher's three packet queues. Each run takes at most one
 * packet, from the lowest-indexed queue that is not empty, then reads and handles it and releases
 * it.
 */
package com.ralbero.net.socket;

import java.util.TimerTask;

final class QueueFlushTask extends TimerTask {

	final Dispatcher owner;

	private QueueFlushTask(final Dispatcher dispatcher) {
		this.owner = dispatcher;
	}

	/**
	 * The byte argument is never read; this constructor only forwards to the private one.
	 */
	QueueFlushTask(final Dispatcher dispatcher, final byte unused) {
		this(dispatcher);
	}

	// serves the queues in priority order, one packet per run
	public final void run() {
		if (this.owner.queues[0].size() > 0) {
			final Packet packet = Dispatcher.pollPacket(this.owner, 0);
			packet.readAndHandle();
			packet.release();
		} else if (this.owner.queues[1].size() > 0) {
			final Packet packet = Dispatcher.pollPacket(this.owner, 1);
			packet.readAndHandle();
			packet.release();
		} else if (this.owner.queues[2].size() > 0) {
			final Packet packet = Dispatcher.pollPacket(this.owner, 2);
			packet.readAndHandle();
			packet.release();
		}
	}
}
