package com.ralbero.ranklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.Packet;
import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.TabbedPanel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankListPacketHandlerTest {
	/** The id GameBootstrap registers RankListPacketHandler under. */
	private static final int RANK_LIST = 3284993;

	private ByteQueue outgoing;
	private Object previousPrimary;

	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(RANK_LIST, RankListPacketHandler.getInstance());
		// The requests the client sends are read back from the primary connection's send queue.
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		previousPrimary = field.get(NetworkClient.getInstance());
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
	}

	@After
	public void tearDown() throws Exception {
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), previousPrimary);
		if (RankListWindow.isOpen()) {
			RankListWindow.getInstance().cancel();
		}
		RankDataStore.getInstance().refresh();
	}

	/** The reply as the server sends it: two boards, the first with one row. */
	private static byte[] twoBoards() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(2);
		out.writeByte(1);
		out.writeUTF("等级榜");
		out.writeInt(3);
		out.writeUTF("2026-12-16 05:00");
		out.writeShort(1);
		out.writeInt(1);
		out.writeInt(4711);
		out.writeUTF("甲");
		out.writeShort(2);
		out.writeLong(123456L);
		out.writeByte(2);
		out.writeUTF("战力榜");
		out.writeInt(0);
		out.writeUTF("");
		out.writeShort(0);
		return bytes.toByteArray();
	}

	/** Hands a packet to the socket layer's reader: attachment length, attachment, body. */
	private static void deliver(int id, byte[] attachment, byte[] body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(attachment.length);
		out.write(attachment);
		out.write(body);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	private static byte[] utf(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(text);
		return bytes.toByteArray();
	}

	@Test
	public void openingTheWindowRequestsTheBoardsAndTheReplyFillsOneTabPerBoard() throws Exception {
		RankListWindow window = RankListWindow.getInstance();
		window.setTargetName("战力榜");
		window.onInit();

		// Header: int 1100000, int id, long serial, long time, int status; then the framed body.
		DataInputStream request = new DataInputStream(new ByteArrayInputStream(outgoing.dequeue()));
		request.readInt();
		assertEquals(12832, request.readInt());
		request.skipBytes(20);
		request.readInt();
		assertEquals("战力榜", request.readUTF());

		// The server echoes the request body as the attachment, which names the tab to select.
		deliver(RANK_LIST, utf("战力榜"), twoBoards());

		assertEquals(2, RankDataStore.getInstance().getBoards().size());
		RankBoard first = (RankBoard) RankDataStore.getInstance().getBoards().get(0);
		assertEquals("等级榜", first.getTitle());
		assertEquals(4711, ((RankRow) first.getRows().get(0)).getLevel());
		TabbedPanel tabs = (TabbedPanel) window.getContentArea().getChildren().get(1);
		assertEquals(2, tabs.getChildren().size());
		assertEquals(1, tabs.getSelectedIndex());
	}

	@Test
	public void boardsAreDroppedWhenNoWindowShowsThemOrTheWindowCloses() throws Exception {
		deliver(RANK_LIST, new byte[0], twoBoards());
		assertTrue(RankDataStore.getInstance().getBoards().isEmpty());

		RankListWindow window = RankListWindow.getInstance();
		window.onInit();
		deliver(RANK_LIST, new byte[0], twoBoards());
		RankBoard first = (RankBoard) RankDataStore.getInstance().getBoards().get(0);
		window.cancel();
		assertFalse(RankListWindow.isOpen());
		assertTrue(RankDataStore.getInstance().getBoards().isEmpty());
		assertNull(first.getRows());
	}

	@Test
	public void aFailedReplyStoresNothing() throws Exception {
		RankListWindow.getInstance().onInit();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeUTF("排行榜暂未开放");
		deliver(RANK_LIST, new byte[0], bytes.toByteArray());
		assertTrue(RankDataStore.getInstance().getBoards().isEmpty());
	}
}
