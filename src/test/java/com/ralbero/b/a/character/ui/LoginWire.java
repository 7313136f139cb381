package com.ralbero.b.a.character.ui;

import static org.junit.Assert.assertEquals;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.Packet;
import com.ralbero.net.socket.SocketConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Test wiring for the login part's tests: the requests the client sends are read back from an
 * unconnected primary connection's send queue, and server packets are handed to the socket
 * layer's reader as they arrive (attachment length, attachment, body).
 */
public final class LoginWire {
	public interface Fields {
		void write(DataOutputStream out) throws IOException;
	}

	/** One request as the client frames it: header, then the length-framed body, then the trailer. */
	public static final class Request {
		public final int id;
		public final int status;
		public final byte[] body;
		public final DataInputStream trailer;

		Request(byte[] frame) throws IOException {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
			in.readInt();
			id = in.readInt();
			in.readLong();
			in.readLong();
			status = in.readInt();
			body = new byte[in.readInt()];
			in.readFully(body);
			trailer = in;
		}

		public DataInputStream body() {
			return new DataInputStream(new ByteArrayInputStream(body));
		}
	}

	private static ByteQueue outgoing;

	/** Installs an unconnected primary connection whose send queue collects the requests. */
	public static void capture() throws Exception {
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
	}

	/** The next request sent, which must carry the given id; null when none was sent. */
	public static Request next(int id) throws IOException {
		byte[] frame = outgoing.dequeue();
		if (frame == null) {
			return null;
		}
		Request request = new Request(frame);
		assertEquals(id, request.id);
		return request;
	}

	public static byte[] bytes(Fields fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		fields.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	public static void deliver(int id, byte[] attachment, Fields body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(attachment.length);
		out.write(attachment);
		body.write(out);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}
}
