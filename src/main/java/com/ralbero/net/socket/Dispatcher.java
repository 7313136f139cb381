/*
 * Process-wide singleton with three Vector packet queues, indexed by the queue number in each
 * frame header. ReadTask adds to a queue and pollPacket removes the head of one, or returns null.
 * stop cancels the timer, nulls it so start can make a new one, and empties every queue.
 */
package com.ralbero.net.socket;

import java.util.Timer;
import java.util.Vector;

// ===================================================================
// 数据包分发系统
// ===================================================================
public final class Dispatcher {


	private static Dispatcher instance;

	Vector queues[];
	boolean running;
	Timer timer;

	private Dispatcher() {
		queues = new Vector[3];
		// 初始化队列
		for (int i = 0, j = queues.length; i < j; i++) {
			queues[i] = new Vector();
		}
		running = true;
	}

	// 从指定队列取出首个数据包，队列为空时返回null
	static Packet pollPacket(Dispatcher dispatcher, int queueId) {
		Packet packet;
		if (dispatcher.queues[queueId].size() > 0) {
			packet = (Packet) dispatcher.queues[queueId].firstElement();
			dispatcher.queues[queueId].removeElement(packet);
		} else {
			packet = null;
		}
		return packet;
	}

	public final static Dispatcher getInstance() {
		return instance;
	}

	public final void enqueue(int queueId, Packet packet) {
		queues[queueId].addElement(packet);
	}

	static {
		instance = new Dispatcher();
	}

	public final synchronized void start() {
		if (timer == null) {
			timer = new Timer();
			// Runs a QueueFlushTask with delay 0 and period 1 ms. Because of the null check,
			// repeat calls do nothing until stop clears the timer.
			timer.schedule(new QueueFlushTask(this, (byte) 0), 0L, 1L);
		}
	}

	public final void stop() {
		running = false;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		queues[0].removeAllElements();
		queues[1].removeAllElements();
		queues[2].removeAllElements();
	}
}
