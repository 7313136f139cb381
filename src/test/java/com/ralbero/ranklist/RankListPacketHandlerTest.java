/*
 * Registers RankListPacketHandler on the test wire, builds the server's rank list reply by hand,
 * and checks that the reply reaches RankDataStore and the RankListWindow tabs only while that
 * window is open. Each test starts from a connected wire with the handler registered. Each ends
 * with the window closed and the store refreshed, so boards from one test do not show up in the
 * next.
 */
package com.ralbero.ranklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.TabbedPanel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankListPacketHandlerTest {
	/** The id GameBootstrap registers RankListPacketHandler under. */
	private static final int RANK_LIST = 3284993;

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		// Binds the handler to RANK_LIST, the id under which TestWire.deliver hands over the
		// replies below.
		EventBridge.dispatchEvent(RANK_LIST, RankListPacketHandler.getInstance());
	}

	@After
	public void tearDown() throws Exception {
		// cancel is only called on an open window, and refresh runs in either case, so the next
		// test starts without this test's boards.
		if (RankListWindow.isOpen()) {
			RankListWindow.getInstance().cancel();
		}
		RankDataStore.getInstance().refresh();
	}

	/** The reply as the server sends it: two boards, the first with one row. */
	private static byte[] twoBoards() throws IOException {
		// Layout: status byte 1 and an empty message (the failure test sends 0 and a text), then a
		// board count of 2. Each board has an index byte, a title, an int, a text and a row count,
		// followed by its rows. The single row is an int, the level 4711 that the first test reads
		// back, a name, a short and a long. The second board has zero rows.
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

	@Test
	public void openingTheWindowRequestsTheBoardsAndTheReplyFillsOneTabPerBoard() throws Exception {
		RankListWindow window = RankListWindow.getInstance();
		window.setTargetName("战力榜");
		window.onInit();

		// onInit sends request 12832, whose body is the target name set just above.
		assertEquals("战力榜", TestWire.next(12832).body().readUTF());

		// The server echoes the request body as the attachment, which names the tab to select.
		TestWire.deliver(RANK_LIST, TestWire.bytes(out -> out.writeUTF("战力榜")), out -> out.write(twoBoards()));

		assertEquals(2, RankDataStore.getInstance().getBoards().size());
		RankBoard first = (RankBoard) RankDataStore.getInstance().getBoards().get(0);
		assertEquals("等级榜", first.getTitle());
		assertEquals(4711, ((RankRow) first.getRows().get(0)).getLevel());
		TabbedPanel tabs = (TabbedPanel) window.getContentArea().getChildren().get(1);
		assertEquals(2, tabs.getChildren().size());
		// Index 1 is selected because the target name equals the second board's title, not the
		// first's.
		assertEquals(1, tabs.getSelectedIndex());
	}

	@Test
	public void boardsAreDroppedWhenNoWindowShowsThemOrTheWindowCloses() throws Exception {
		// With no window open, the handler drops the whole reply.
		TestWire.deliver(RANK_LIST, new byte[0], out -> out.write(twoBoards()));
		assertTrue(RankDataStore.getInstance().getBoards().isEmpty());

		RankListWindow window = RankListWindow.getInstance();
		window.onInit();
		TestWire.deliver(RANK_LIST, new byte[0], out -> out.write(twoBoards()));
		RankBoard first = (RankBoard) RankDataStore.getInstance().getBoards().get(0);
		// Closing the window empties the store and nulls the rows of a board already handed out,
		// so a held reference keeps no rows.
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
		// Status byte 0 followed by a message marks a failed reply, and the store stays empty even
		// with the window open.
		out.writeByte(0);
		out.writeUTF("排行榜暂未开放");
		TestWire.deliver(RANK_LIST, bytes);
		assertTrue(RankDataStore.getInstance().getBoards().isEmpty());
	}
}
