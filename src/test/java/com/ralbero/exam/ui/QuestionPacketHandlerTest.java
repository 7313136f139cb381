/*
 * Delivers exam packets to the question handler through the test wire and checks ExamState and the
 * question screen. setUp binds the one handler to eight ids, and tearDown closes the screens so
 * that no later frame shows them. The rows helper writes the rank rows shared by the ranking reply
 * and the question reply. findList digs the answer list out of the screen's widget tree.
 */
package com.ralbero.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionPacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		for (int id : new int[] {16960, 4341761, 16961, 4342017, 16962, 4342273, 16963, 4342529}) {
			EventBridge.dispatchEvent(id, QuestionPacketHandler.getInstance());
		}
	}

	/** The question screen and the refusal's message are closed, so no later frame opens them. */
	@After
	public void tearDown() {
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}

	/**
	 * A count of 2, then id, name and score for each row.
	 */
	private static void rows(DataOutputStream out) throws IOException {
		out.writeByte(2);
		out.writeInt(1);
		out.writeUTF("Ann");
		out.writeInt(40);
		out.writeInt(2);
		out.writeUTF("Bo");
		out.writeInt(55);
	}

	@Test
	public void rankingReplyFillsTheScoreAndTheRankRows() throws Exception {
		TestWire.deliver(4342529, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// Score 70 comes before the rows. Each row's numbers reach the labels as cursor text,
			// so id 2 and score 55 are read back as strings.
			out.writeInt(70);
			rows(out);
		});

		assertEquals(70, ExamState.getInstance().getProgress().getScore());
		assertEquals(2, ExamState.getInstance().getLabels().size());
		Object[] second = ((ExamLabels) ExamState.getInstance().getLabels().get(1)).getValues();
		assertEquals("2", ((com.ralbero.platform.Cursor) second[0]).getText());
		assertEquals("Bo", ((com.ralbero.platform.Cursor) second[1]).getText());
		assertEquals("55", ((com.ralbero.platform.Cursor) second[2]).getText());
	}

	@Test
	public void pickingAnAnswerOnTheOpenScreenSendsItWithTheQuestionId() throws Exception {
		QuestionScreen screen = QuestionScreen.getInstance();
		screen.start();
		TestWire.deliver(4341761, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("Weekly quiz");
			out.writeInt(3);
			out.writeInt(20);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(0);
			rows(out);
			// True is followed by the question: id 777, its text, and a count of 3 answers.
			out.writeBoolean(true);
			out.writeInt(777);
			out.writeUTF("Which is heavier?");
			out.writeByte(3);
			out.writeUTF("stone");
			out.writeUTF("feather");
			out.writeUTF("water");
			out.writeInt(3);
			out.writeInt(30);
			out.writeBoolean(false);
		});
		assertTrue(ExamState.getInstance().getCountdown().isActive());

		ListWidget answers = findList(screen.leftPanel);
		assertNotNull(answers);
		// Selecting index 2 sends request 16962, whose trailer holds the question id as an int and
		// the picked index as a byte.
		answers.selectItem(2, true);

		TestWire.Request request = TestWire.nextRequest();
		assertEquals(16962, request.id);
		assertEquals(777, request.trailer.readInt());
		assertEquals(2, request.trailer.readByte());
	}

	@Test
	public void aFailedQuestionReplyLeavesTheCountdownAsItWas() throws Exception {
		// Set inactive first, so the assertion shows the failed reply left it as it was.
		ExamState.getInstance().getCountdown().setActive(false);
		TestWire.deliver(4342017, new byte[0], out -> {
			out.writeByte(0);
			out.writeUTF("not started");
		});

		assertFalse(ExamState.getInstance().getCountdown().isActive());
	}

	/**
	 * Depth-first search that returns the first ListWidget it meets, or null when the tree holds
	 * none.
	 */
	private static ListWidget findList(Container container) {
		for (Object child : container.getChildren()) {
			if (child instanceof ListWidget) {
				return (ListWidget) child;
			}
			if (child instanceof Container) {
				ListWidget found = findList((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
