/*
 * FIFO of byte arrays kept in a Vector. SocketConnection.send adds to it, each WriteTask run
 * removes one array, and close empties it. dequeue returns null when empty instead of waiting.
 */
package com.ralbero.net.socket;

import java.util.Vector;

// ===================================================================
// 发送数据缓冲队列
// ===================================================================
public final class ByteQueue {

	private Vector items;

	public ByteQueue() {
		items = new Vector();
	}

	public final void clear() {
		synchronized (items) {
			items.removeAllElements();
			items.notify();
		}
	}

	public final void enqueue(byte[] data) {
		items.addElement(data);
	}

	public final byte[] dequeue() {
		byte[] result;
		if (items.size() == 0) {
			result = null;
		} else {
			result = (byte[]) items.firstElement();
			items.removeElementAt(0);
		}
		return result;
	}
}
