package com.ralbero.quest;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.Packet;
import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Test wire of the quest part's tests. deliver hands a server packet to the handler that
 * ProtocolRegistry holds for its id, as the socket reader does (Packet.initFromStream, then
 * readAndHandle); nextRequest reads the client's next request from the send queue of the primary
 * connection that connect gives NetworkClient.
 */
public final class TestWire {
	/** Writes the fields of a packet body. */
	public interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	/** One client request: its id and the trailer its sender wrote. */
	public static final class Request {
		public final int id;
		public final DataInputStream trailer;

		Request(int id, DataInputStream trailer) {
			this.id = id;
			this.trailer = trailer;
		}
	}

	private static ByteQueue outgoing;

	/** Server layout: int attachment length, the attachment (the request echoed), then the body. */
	public static void deliver(int id, byte[] attachment, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(attachment.length);
		out.write(attachment);
		body.write(out);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	public static byte[] ints(int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int v : values) {
			out.writeInt(v);
		}
		return bytes.toByteArray();
	}

	/**
	 * Gives NetworkClient a primary connection whose send queue the test reads (nothing is
	 * connected), and sets up the platform that labels and textures need.
	 */
	public static void connect() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
	}

	/**
	 * The next request sent, or null when none is queued. Header: int 1100000, int id, long
	 * serial, long time, int status; then the length-framed body and the trailer.
	 */
	public static Request nextRequest() throws IOException {
		byte[] frame = outgoing.dequeue();
		if (frame == null) {
			return null;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		in.readInt();
		int id = in.readInt();
		in.readLong();
		in.readLong();
		in.readInt();
		in.skipBytes(in.readInt());
		return new Request(id, in);
	}
}
