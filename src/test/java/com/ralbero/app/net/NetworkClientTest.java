/*
 * Exercises the NetworkClient singleton against a loopback ServerSocket. Setup points the primary
 * endpoint at a fresh server and clears the secondary. It installs a listener whose latches record
 * opening and errors, connects, accepts the peer and waits for onOpened; teardown disconnects and
 * closes both sockets. Tests write raw frames from the peer side and wait on latches, because
 * reading and dispatch run on other threads. They check the client's own framing, a frame reaching
 * its registered handler, errors for a bad queue or a truncated frame, and a secondary whose
 * server starts late.
 */
package com.ralbero.app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.net.socket.PacketHandler;
import com.ralbero.net.socket.ProtocolRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NetworkClient against a loopback socket: a packet sent through Packet/NetworkClient arrives in
 * the client framing, and a server frame goes through ReadTask, the Dispatcher queue and
 * ProtocolRegistry to the handler registered for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
	private ServerSocket server;
	private Socket peer;
	/**
	 * Each latch has a count of 1, so the first onOpened or onError call releases the test waiting
	 * on it.
	 */
	private final CountDownLatch opened = new CountDownLatch(1);
	private final CountDownLatch failed = new CountDownLatch(1);
	/**
	 * It is volatile because onError writes it on the client's thread while the test thread reads
	 * it. -1 means no error has been reported.
	 */
	private volatile byte errorId = -1;

	@Before
	public void connect() throws Exception {
		// Port 0 lets the system choose a free port; a backlog of 1 is enough for the single
		// client.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// A 10 second accept timeout makes a client that never connects fail the test instead of
		// hanging it.
		server.setSoTimeout(10000);
		NetworkClient client = NetworkClient.getInstance();
		// Other tests in this JVM leave a stand-in primary on the singleton; connect() would skip it.
		client.disconnect();
		client.setPrimary("127.0.0.1", server.getLocalPort());
		// This clears any secondary endpoint an earlier test may have left on the singleton.
		client.setSecondary("", 0);
		client.setListener(new NetListener() {
			@Override
			public void onOpened() {
				opened.countDown();
			}

			@Override
			public void onConnecting() {
			}

			@Override
			public void onError(byte id, Exception e) {
				errorId = id;
				failed.countDown();
			}
		});
		client.connect();
		peer = server.accept();
		// The latch is awaited after accept, so every test begins with the listener having
		// reported the connection.
		assertTrue(opened.await(5, TimeUnit.SECONDS));
	}

	@After
	public void close() throws IOException {
		NetworkClient.getInstance().disconnect();
		peer.close();
		server.close();
	}

	/** Server frame: int length, byte queue, int time, int id, long key, long sent, long arrived. */
	private void sendFrame(int queue, int id, byte[] payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The length prefix counts everything after itself: queue byte 1, time 4, id 4 and three
		// longs 24, then the payload. A 4-byte payload gives 37.
		out.writeInt(1 + 4 + 4 + 8 + 8 + 8 + payload.length);
		out.writeByte(queue);
		out.writeInt(0);
		out.writeInt(id);
		out.writeLong(7L);
		out.writeLong(System.currentTimeMillis());
		out.writeLong(System.currentTimeMillis());
		out.write(payload);
		// The frame goes out in one write and is flushed, so the client never waits on a
		// half-buffered frame.
		peer.getOutputStream().write(bytes.toByteArray());
		peer.getOutputStream().flush();
	}

	@Test
	public void sentPacketIsFramedAndServerPacketReachesItsHandler() throws Exception {
		Packet packet = Packet.create(4242);
		packet.getBody().writeInt(7);
		packet.getTrailer().writeUTF("hi");
		packet.send();

		DataInputStream in = new DataInputStream(peer.getInputStream());
		// The client's frame is also int-length-prefixed. It is read whole into a buffer, so the
		// field reads below cannot block on the socket.
		byte[] frame = new byte[in.readInt()];
		in.readFully(frame);
		DataInputStream f = new DataInputStream(new java.io.ByteArrayInputStream(frame));
		// As asserted, the frame holds a fixed leading int and the packet id, then two longs that
		// are skipped, an int 1, the body as a length (4) plus its bytes, and the trailer with no
		// length of its own.
		assertEquals(1100000, f.readInt());
		assertEquals(4242, f.readInt());
		f.readLong();
		f.readLong();
		assertEquals(1, f.readInt());
		assertEquals("the body is length-framed", 4, f.readInt());
		assertEquals(7, f.readInt());
		assertEquals("the trailer follows raw", "hi", f.readUTF());

		final CountDownLatch handled = new CountDownLatch(1);
		final Object[] seen = new Object[3];
		// The handler is registered after the client's send but before the server frame goes out,
		// so it is in place when dispatch looks up the id.
		ProtocolRegistry.getInstance().registerHandler(0x310001, new PacketHandler() {
			@Override
			public void parse(DataInputStream in) {
				try {
					// protocolId and getData() are already set when parse runs. The stream passed
					// in starts after the attachment, at the body.
					seen[0] = protocolId;
					seen[1] = getData();
					seen[2] = in.readUTF();
				} catch (IOException e) {
					// The exception is stored rather than thrown, so a bad read fails the
					// assertion on seen[2] instead of disappearing on the dispatch thread.
					seen[2] = e;
				}
				handled.countDown();
			}
		});
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream p = new DataOutputStream(payload);
		// The payload is an attachment length of 2, its bytes 9 and 8, then the body the handler
		// reads.
		p.writeInt(2);
		p.write(new byte[] { 9, 8 });
		p.writeUTF("pong");
		sendFrame(1, 0x310001, payload.toByteArray());

		assertTrue(handled.await(5, TimeUnit.SECONDS));
		assertEquals(0x310001, seen[0]);
		assertArrayEquals("the attachment before the body", new byte[] { 9, 8 }, (byte[]) seen[1]);
		assertEquals("pong", seen[2]);
	}

	@Test
	public void frameForAnUnknownQueueIsAReadError() throws Exception {
		// Queue 3 is one the client rejects, as the assertion below shows. The four zero bytes are
		// an empty attachment length.
		sendFrame(3, 0x310001, new byte[] { 0, 0, 0, 0 });
		assertTrue(failed.await(5, TimeUnit.SECONDS));
		assertEquals("read and write errors are id 1", 1, errorId);
	}

	@Test
	public void frameCutShortByTheServersCloseReachesNoHandler() throws Exception {
		final CountDownLatch handled = new CountDownLatch(1);
		ProtocolRegistry.getInstance().registerHandler(0x310002, new PacketHandler() {
			@Override
			public void parse(DataInputStream in) {
				handled.countDown();
			}
		});
		// A frame announcing an empty attachment and an 8-byte body; the server closes after 2.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The announced length is 33 header bytes plus 4 for the attachment length and 8 for the
		// body, 45 in all. Only 2 body bytes are actually written.
		out.writeInt(1 + 4 + 4 + 8 + 8 + 8 + 4 + 8);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(0x310002);
		out.writeLong(7L);
		out.writeLong(System.currentTimeMillis());
		out.writeLong(System.currentTimeMillis());
		out.writeInt(0);
		out.writeShort(0);
		peer.getOutputStream().write(bytes.toByteArray());
		// Closing the peer ends the stream in the middle of the body, so the client's read fails
		// and onError fires.
		peer.close();

		assertTrue(failed.await(5, TimeUnit.SECONDS));
		// The test waits one more second, so a handler call arriving after the error would still
		// be caught.
		assertFalse("the cut frame is not handed on", handled.await(1, TimeUnit.SECONDS));
	}

	@Test
	public void aSecondaryThatConnectsLaterStillOpensTheConnection() throws Exception {
		NetworkClient client = NetworkClient.getInstance();
		// Disconnecting first makes the following connect start again with the new secondary set.
		client.disconnect();
		ServerSocket later = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = later.getLocalPort();
		later.close();
		CountDownLatch reopened = new CountDownLatch(1);
		client.setSecondary("127.0.0.1", port);
		client.setListener(new NetListener() {
			@Override
			public void onOpened() {
				reopened.countDown();
			}

			@Override
			public void onConnecting() {
			}

			@Override
			public void onError(byte id, Exception e) {
			}
		});
		client.connect();
		Socket primaryPeer = server.accept();
		// The secondary's first attempts are refused; it connects once its server is up.
		Thread.sleep(1000);
		later = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		try {
			assertTrue(reopened.await(5, TimeUnit.SECONDS));
		} finally {
			client.disconnect();
			client.setSecondary("", 0);
			primaryPeer.close();
			later.close();
		}
	}
}
