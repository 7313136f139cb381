/*
 * Tests the scrolling announcement queue. Before each test, the announcement id is bound to the
 * server packet handler as startup does, and the shared AnnounceManager singleton is emptied. Each
 * test then delivers a hand-built packet carrying two announcements. The first test checks that
 * the entries are queued in order, with the second placed one width and a 50-pixel gap behind the
 * first. The second paints the panel once and checks that every entry moves 5 to the left and that
 * one already past the left edge is removed.
 */
package com.ralbero.announce;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.hud.ServerPacketHandler;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scrolling announcements, from the server notice GameBootstrap registers to the HUD panel. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceManagerTest {
	/**
	 * One constant serves both the registration and the delivery, so the two cannot drift apart.
	 */
	private static final int ANNOUNCEMENT = 4196097;

	@BeforeClass
	public static void loadLibrary() {
		// As MainActivity does: the renderer that measures the text needs it.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(ANNOUNCEMENT, ServerPacketHandler.getInstance());
		// The manager is a singleton that outlives each test, so its list is drained from the
		// front until empty; entries left over would shift the indexes the tests read.
		while (AnnounceManager.getInstance().getEntries().size() > 0) {
			AnnounceManager.getInstance().removeEntry(0);
		}
	}

	/** Status, message, count, then per entry its type and two texts (the second is shown). */
	private static void announce(String first, String second) throws Exception {
		// The attachment is empty and the lambda writes the body.
		TestWire.deliver(ANNOUNCEMENT, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// The count is 2. Each entry then gives a type byte and two texts, and the tests read
			// back the second text of each.
			out.writeByte(2);
			out.writeByte(1);
			out.writeUTF("系统");
			out.writeUTF(first);
			out.writeByte(2);
			out.writeUTF("系统");
			out.writeUTF(second);
		});
	}

	private static AnnounceEntry entry(int index) {
		return (AnnounceEntry) AnnounceManager.getInstance().getEntries().elementAt(index);
	}

	@Test
	public void eachAnnouncementIsQueuedBehindThePreviousOne() throws Exception {
		announce("城门已开", "首领出现");

		assertEquals(2, AnnounceManager.getInstance().getEntries().size());
		assertEquals("城门已开", entry(0).getTexture().getText());
		assertEquals("首领出现", entry(1).getTexture().getText());
		// The first entry starts at 1077. The second starts at 1077 plus the first's width plus
		// 50, so the two never overlap as they scroll.
		assertEquals(1077, entry(0).getOffsetX());
		assertEquals(1077 + entry(0).getWidth() + 50, entry(1).getOffsetX());
	}

	@Test
	public void eachPaintScrollsTheEntriesAndDropsThoseThatLeftThePanel() throws Exception {
		announce("城门已开", "首领出现");
		// The right edge of the first entry is put at 3 (3 - width + width). One step of 5, the
		// step the last assertion checks on the second entry, takes it to -2, past the left edge.
		entry(0).setOffsetX(3 - entry(0).getWidth());
		int second = entry(1).getOffsetX();

		// A single paint both scrolls and prunes the entries; the test calls nothing else between
		// delivery and the assertions.
		new AnnouncePanel().paintContent(DefaultPlatform.getDefault().getRenderer(), 0, 180);

		assertEquals(1, AnnounceManager.getInstance().getEntries().size());
		assertEquals("首领出现", entry(0).getTexture().getText());
		assertEquals(second - 5, entry(0).getOffsetX());
	}
}
