/*
 * Stand-in for the game server that NetworkClient connects to (TCP, on this machine's loopback).
 * It speaks the packet framing of com.ralbero.net.socket, logs every packet it gets (id and
 * payload) to standard output, and answers each request id with the packets that its scenario
 * lists (see Scenario). It holds no game rules of its own.
 */
package com.ralbero.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

public final class GameServer implements Runnable {
	private final ServerSocket server;
	private final Scenario scenario;

	public GameServer(Scenario scenario) throws IOException {
		this(scenario, 0);
	}

	/** A game server on the given port (0: any free port). */
	public GameServer(Scenario scenario, int port) throws IOException {
		this.scenario = scenario;
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void start() {
		Thread thread = new Thread(this, "game-server");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				Thread client = new Thread(() -> serve(socket), "game-server-client");
				client.setDaemon(true);
				client.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		log("client connected to port " + getPort() + " from " + socket.getRemoteSocketAddress());
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			answer(out, scenario.packetsFor("connect"), new byte[0]);
			while (true) {
				// Client frame: int length, then the header (int 1100000, int id, long serial,
				// long time, int status), the length-framed body, and the trailer.
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				DataInputStream f = new DataInputStream(new java.io.ByteArrayInputStream(frame));
				f.readInt();
				int id = f.readInt();
				long serial = f.readLong();
				f.readLong();
				int status = f.readInt();
				byte[] body = new byte[f.readInt()];
				f.readFully(body);
				byte[] trailer = f.readAllBytes();
				log("<- id=" + id + " (0x" + Integer.toHexString(id) + ") serial=" + serial + " status=" + status
						+ " body=" + hex(body) + " payload=" + hex(trailer));
				answer(out, scenario.packetsFor(String.valueOf(id)), body);
			}
		} catch (IOException e) {
			log("client gone: " + e);
		}
	}

	/** Sends each packet; its attachment is the one its rule gives, or else echoes the request body. */
	private synchronized void answer(OutputStream out, List<Scenario.Reply> replies, byte[] request)
			throws IOException {
		for (Scenario.Reply reply : replies) {
			ByteArrayOutputStream payload = new ByteArrayOutputStream();
			DataOutputStream p = new DataOutputStream(payload);
			byte[] attachment = reply.attachment(request);
			p.writeInt(attachment.length);
			p.write(attachment);
			p.write(reply.encode());
			byte[] body = payload.toByteArray();
			long now = System.currentTimeMillis();
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(frame);
			// Server frame: int length (of all that follows), byte queue, int time, int id,
			// long key, long send time, long arrival time, payload.
			d.writeInt(1 + 4 + 4 + 8 + 8 + 8 + body.length);
			d.writeByte(0);
			d.writeInt((int) (now / 1000));
			d.writeInt(reply.id);
			d.writeLong(0);
			d.writeLong(now);
			d.writeLong(now);
			d.write(body);
			out.write(frame.toByteArray());
			out.flush();
			log("-> id=" + reply.id + " (0x" + Integer.toHexString(reply.id) + ") " + reply.text);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	static void log(String line) {
		System.out.println("[game-server] " + line);
	}
}
