/*
 * Checks ChapterPacketHandler against list and claim replies. A chapter list reaches
 * ChapterGroupRegistry only while JourneyScreen is open, and a claim reply marks the chapter whose
 * id its attachment carries. The claim button sends request 12881 only for a chapter that holds
 * all its stars. Tests that open the screen cancel it at the end, so each test starts with the
 * screen closed.
 */
package com.ralbero.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterPacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3297281, ChapterPacketHandler.getInstance());
		EventBridge.dispatchEvent(3297537, ChapterPacketHandler.getInstance());
	}

	/**
	 * One unlocked group of two chapters. Chapter i gets 100 + i, which reads back as its sort
	 * order, and 3 * i stars against the 9 written before it, so chapter 2 holds 6 and neither
	 * chapter holds all 9.
	 */
	private static void chapterList(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(1);
		out.writeUTF("Book one");
		out.writeByte(2);
		for (int i = 1; i <= 2; i++) {
			out.writeInt(100 + i);
			out.writeUTF("Chapter " + i);
			out.writeBoolean(i == 1);
			out.writeShort(9);
			out.writeShort(3 * i);
			out.writeBoolean(false);
			out.writeInt(50);
			out.writeInt(5);
			out.writeInt(10);
		}
	}

	@Test
	public void chapterListReachesTheOpenJourneyScreen() throws Exception {
		// getInstance opens the screen; without it the list is dropped, as the next test shows.
		JourneyScreen.getInstance();
		TestWire.deliver(3297281, new byte[0], ChapterPacketHandlerTest::chapterList);

		ChapterGroup group = (ChapterGroup) ChapterGroupRegistry.getInstance().getGroups().get(0);
		assertEquals("Book one", group.getName());
		assertTrue(group.isUnlocked());
		Chapter second = (Chapter) group.getChapters().get(1);
		assertEquals(102, second.getSortOrder());
		assertEquals(6, second.getStars());
		JourneyScreen.getInstance().cancel();
	}

	@Test
	public void aChapterListArrivingAfterTheScreenClosedIsDropped() throws Exception {
		TestWire.deliver(3297281, new byte[0], ChapterPacketHandlerTest::chapterList);

		// A size of 0 shows that nothing was kept, not even the group.
		assertEquals(0, ChapterGroupRegistry.getInstance().getGroups().size());
	}

	@Test
	public void aClaimReplyMarksTheChapterItNamesNotTheOneShown() throws Exception {
		JourneyScreen.getInstance();
		TestWire.deliver(3297281, new byte[0], ChapterPacketHandlerTest::chapterList);
		ChapterGroup group = (ChapterGroup) ChapterGroupRegistry.getInstance().getGroups().get(0);

		// The first chapter is shown; the reply echoes the second's id.
		TestWire.deliver(3297537, TestWire.ints(102), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
		});
		assertTrue(((Chapter) group.getChapters().get(1)).isRewardAvailable());
		assertFalse(((Chapter) group.getChapters().get(0)).isRewardAvailable());
		JourneyScreen.getInstance().cancel();
	}

	@Test
	public void claimIsSentOnlyOnceTheChapterHasAllItsStars() throws Exception {
		JourneyScreen.getInstance();
		TestWire.deliver(3297281, new byte[0], ChapterPacketHandlerTest::chapterList);
		ChapterPanel panel = (ChapterPanel) JourneyScreen.getInstance().getListPanel().getChildren().get(0);
		// Drains the requests the screen sent on opening, so the nextRequest calls below see only
		// what each press sends.
		while (TestWire.nextRequest() != null) {
		}

		// The chapter shown has 3 of its 9 stars.
		TestWire.press(TestWire.find(panel, "领取"));
		assertNull(TestWire.nextRequest());

		// Raising the shown chapter to 9 stars meets the 9 it needs, and the request then carries
		// that chapter's 101.
		panel.getSelected().setStars((short) 9);
		TestWire.press(TestWire.find(panel, "领取"));
		TestWire.Request request = TestWire.next(12881);
		assertEquals(101, request.trailer.readInt());
		JourneyScreen.getInstance().cancel();
	}
}
