/*
 * Timer task that ConnectTask runs every millisecond. Each run writes at most one queued array,
 * prefixed by its 4-byte big-endian length, then flushes. It then reads the first three ints of
 * the array itself as length, protocol id and key, and uses them only for trace logging. An array
 * shorter than 12 bytes is still sent, but that read throws EOFException and the listener gets
 * onWriteError.
 */
package com.ralbero.net.socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.TimerTask;

// ===================================================================
// 写线程
// ===================================================================
final class WriteTask extends TimerTask {
	private SocketConnection connection;
	private OutputStream output;

	WriteTask(SocketConnection conn, OutputStream output) {
		this.connection = conn;
		this.output = output;
	}

	@Override
	public final void run() {
		// 数据准备
		byte[] data = connection.sendQueue.dequeue();
		if (data == null) {
			return;
		}
		try {
			ByteArrayOutputStream bf = new ByteArrayOutputStream();
			DataOutputStream ndx = new DataOutputStream(bf);
			// A 20-byte array goes out as 24 bytes: 00 00 00 14, then the data.
			ndx.writeInt(data.length);
			ndx.write(data, 0, data.length);
			byte[] ndxdata = bf.toByteArray();
			ndx.close();
			bf.close();
			output.write(ndxdata, 0, ndxdata.length);
			output.flush();

			// 数据打印
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream in_ = new DataInputStream(bais);
			// Reads from data, not ndxdata, so these are the caller's own leading fields, not the
			// prefix just added.
			int datalen = in_.readInt();
			int pid = in_.readInt();
			int key = in_.readInt();

			// 获得协议监听器
			connection.getListener();

			if (ProtocolRegistry.getInstance().isTraced(pid))
				System.out.println("["+SocketConnection.nowTimestamp()+"][SOCKET]发送数据 "+ "0x"+ Integer.toHexString(pid)+ " [key="+ key+"]");
		} catch (Exception writeError) {
			// Failures after close are printed but not reported, and the timer keeps running until
			// cancelled.
			if (!connection.isClosed()) {
				connection.getListener().onWriteError(writeError);
			}
			writeError.printStackTrace();
		}
	}
}
