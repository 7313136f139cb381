package com.ralbero.equip.upgrade;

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
 * Test wiring for the items part: server packets go in through the socket layer's reader (so the
 * ProtocolRegistry that GameBootstrap fills picks the handler), and the requests the client sends
 * are read back from the primary connection's send queue.
 */
public final class ItemWire {
	private ByteQueue outgoing;

	/** One request as sent: its id, its length-framed body and its raw trailer. */
	public static final class Request {
		public int id;
		public DataInputStream body;
		public DataInputStream trailer;
	}

	public ItemWire() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
	}

	/** Hands a reply to the reader: the attachment (getData, the request echo), then the body. */
	public static void deliver(int id, byte[] attachment, ByteArrayOutputStream body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(attachment.length);
		out.write(attachment);
		body.writeTo(bytes);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	public static void deliver(int id, ByteArrayOutputStream body) throws IOException {
		deliver(id, new byte[0], body);
	}

	/** The next request sent, or null when none is queued. */
	public Request nextRequest() throws IOException {
		byte[] frame = outgoing.dequeue();
		if (frame == null) {
			return null;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		Request request = new Request();
		in.readInt();
		request.id = in.readInt();
		in.readLong();
		in.readLong();
		in.readInt();
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		request.body = new DataInputStream(new ByteArrayInputStream(body));
		request.trailer = in;
		return request;
	}

	/** Item details as PacketDecoder.readItemDetails reads them, for rarities 4 (nothing more) and 2. */
	public static void writeItem(DataOutputStream out, int rarity, int duration, String name, int category)
			throws IOException {
		out.writeByte(rarity);
		out.writeInt(duration);
		out.writeInt(1001);
		out.writeByte(2);
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(20);
		out.writeInt(500);
		out.writeUTF(name);
		out.writeUTF("");
		out.writeUTF("");
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(false);
		if (rarity == 2) {
			out.writeByte(category);
			out.writeByte(0);
			out.writeInt(0);
		}
	}
}
