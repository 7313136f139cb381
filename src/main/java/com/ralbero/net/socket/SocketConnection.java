/*
 * Owns one TCP connection and the pieces that serve it. connectInBackground starts a ConnectTask,
 * whose call to connect opens the socket before the writer timer, reader thread and Dispatcher
 * start. send queues raw arrays for WriteTask to length-prefix and write. ReadTask updates the
 * server time offset and heartbeat interval here. A listener must be set before connecting,
 * because connect and the tasks call it with no null check.
 */
package com.ralbero.net.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public final class SocketConnection {

	private ConnectionListener listener;

	/**
	 * Builds a new formatter on each call, so the reader, writer and dispatcher threads that log
	 * share no formatter state.
	 */
	public final static String nowTimestamp() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.SIMPLIFIED_CHINESE);
		return sdf.format(now);
	}

	// Socket 建立连接
	final boolean connect() {
		// A blank host returns false without calling the listener, so ConnectTask starts nothing.
		if (host == null || host.trim().length() == 0) {
			return false;
		}
		boolean connected = true;
		try {
			listener.onConnecting();
			InetSocketAddress servAddress=new InetSocketAddress(host, port);
			socket = new Socket();
			// Connecting waits up to 60 seconds. Read timeout is 10 minutes, after which
			// ReadTask's blocking read throws and the reader ends.
			socket.connect(servAddress,60000);
			socket.setTcpNoDelay(true);
			socket.setSoTimeout(1000 * 60 * 10);      //10分钟
			input = socket.getInputStream();
			output = socket.getOutputStream();
			listener.onConnected();
			// closed is cleared only after the connection succeeded.
			closed = false;
		} catch (Exception e) {
			listener.onConnectFailed(e);
			connected = false;
		}

		return connected;
	}

	final ConnectionListener getListener() {
		return listener;
	}

	public final void setHeartbeatInterval(int interval) {
		this.heartbeatInterval = interval;
	}

	public final void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Both defaults are replaced by the constructor's arguments.
	 */
	private String host = "203.0.113.1";
	private int port = 120;
	private Socket socket;
	InputStream input;
	OutputStream output;
	Timer heartbeatTimer;
	ReadTask reader;
	ByteQueue sendQueue;
	/**
	 * Server clock minus local clock in milliseconds, starting at 0. ReadTask subtracts it from
	 * arrival times to get local times.
	 */
	private long serverTimeOffset;
	private int[] timeSamples;
	private boolean closed;
	private int heartbeatInterval;

	public final void send(byte[] data) {
		sendQueue.enqueue(data);
	}

	public final long getServerTimeOffset() {
		return serverTimeOffset;
	}

	public final void setServerTimeOffset(int serverTimeOffset) {
		this.serverTimeOffset = serverTimeOffset;
		System.out.println("===================== socket setServerTimeOffset="
				+ serverTimeOffset);
	}
	
	public SocketConnection(String socketHost,int socketPort)
	{
		sendQueue = new ByteQueue();
		timeSamples = new int[2];
		closed = false;
		this.host=socketHost;
		this.port=socketPort;
	}

	public final void connectInBackground() {
		new Thread(new ConnectTask(this)).start();
	}

	final boolean isClosed() {
		return closed;
	}

	public final void close() {
		// Set first, so read and write failures caused by the shutdown below are not reported to
		// the listener.
		closed = true;
		sendQueue.clear();
		Dispatcher.getInstance().stop();

		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
		}
		if (reader != null) {
			reader.stop();
		}

		heartbeatTimer = null;
		reader = null;

		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		input = null;
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		output = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		socket = null;
	}

}
