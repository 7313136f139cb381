/*
 * Runs on its own thread and calls owner.connect. Only if that succeeds does it start a timer
 * running WriteTask every 1 ms after 150 ms, a thread running ReadTask, and the shared Dispatcher.
 * Both tasks take the streams that connect has just set.
 */
package com.ralbero.net.socket;

import java.util.Timer;

// ===================================================================
// 连接任务（建立连接并启动读写线程）
// ===================================================================
final class ConnectTask implements Runnable {
	final SocketConnection owner;

	ConnectTask(SocketConnection connection) {
		owner = connection;
	}

	@Override
	public final void run() {
		if (owner.connect()) {
			owner.heartbeatTimer = new Timer();
			owner.heartbeatTimer.schedule(new WriteTask(owner, owner.output),
					150L, 1L);
			owner.reader = new ReadTask(owner, owner.input);
			new Thread(owner.reader).start();
			Dispatcher.getInstance().start();
		}
	}
}
