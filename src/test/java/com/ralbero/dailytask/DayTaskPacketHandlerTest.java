/*
 * Feeds daily-task packets to the handler through the test wire, then checks DayTaskState and the
 * daily quest window. Each test connects the wire and binds the one handler instance to the same
 * six ids before delivering anything. Three tests swap System.err for a buffer around their
 * deliveries and assert that it stays empty, because delivery prints what the handler throws
 * instead of passing it to the test. The helper writers build the two packets that several tests
 * share: a state with nine of ten tasks done, and the claim of the tenth task.
 */
package com.ralbero.dailytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.effect.BattleScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayTaskPacketHandlerTest {

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Test
	public void dailyStateThenProgressOfTheCurrentTask() throws Exception {
		TestWire.connect();
		for (int id : new int[] {3237377, 3237633, 3237889, 3238145, 3239937, 3240193}) {
			EventBridge.dispatchEvent(id, DayTaskPacketHandler.getInstance());
		}
		// The state reply: status and message, then 2 done of 10, reset cost 50, and the current
		// task 7001. Its status byte is 2, in the spot where ninthOfTen writes its status
		// argument.
		TestWire.deliver(3237377, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(2);
			out.writeByte(10);
			out.writeByte(3);
			out.writeByte(1);
			out.writeInt(50);
			out.writeInt(7001);
			out.writeUTF("Hunt wolves");
			out.writeUTF("0/5");
			out.writeByte(3);
			out.writeInt(0);
			out.writeShort(5);
			out.writeShort(0);
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(2);
			out.writeInt(300);
			out.writeInt(1000);
			out.writeInt(12);
		});
		// Progress for task 7001 moves it to 5/5 with status 3, so getStatus reads 3 even though
		// the state reply gave 2.
		TestWire.deliver(3238145, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(7001);
			out.writeShort(5);
			out.writeUTF("5/5");
			out.writeByte(3);
		});

		DayTaskState state = DayTaskState.getInstance();
		assertEquals(2, state.getCompletedCount());
		assertEquals(10, state.getTotalCount());
		assertEquals(50, state.getResetCost());
		DayTaskItem task = state.getCurrentTask();
		assertEquals(7001, task.getId());
		assertEquals("Hunt wolves", task.getName());
		assertEquals(300, task.getExp());
		assertEquals(3, task.getStatus());
	}

	@Test
	public void progressAfterTheLastTaskWasClaimedWithNoFollowUpIsIgnored() throws Exception {
		TestWire.connect();
		for (int id : new int[] {3237377, 3237633, 3237889, 3238145, 3239937, 3240193}) {
			EventBridge.dispatchEvent(id, DayTaskPacketHandler.getInstance());
		}
		TestWire.deliver(3237377, new byte[0], DayTaskPacketHandlerTest::ninthOfTenWithItsTaskDone);
		// Claiming the tenth task with no follow-up leaves no current task, which assertNull
		// checks before the stray progress packet arrives.
		TestWire.deliver(3239937, new byte[0], DayTaskPacketHandlerTest::lastClaimWithNoFollowUp);
		assertNull(DayTaskState.getInstance().getCurrentTask());

		// Packet prints what the handler throws; a progress line with no current task is dropped.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Restored in finally, so a failing delivery cannot leave System.err redirected for later
		// tests.
		PrintStream err = System.err;
		System.setErr(new PrintStream(printed));
		try {
			// Progress for task 7002 arrives while there is no current task.
			TestWire.deliver(3238145, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeInt(7002);
				out.writeShort(1);
				out.writeUTF("1/5");
				out.writeByte(1);
			});
		} finally {
			System.setErr(err);
		}
		// The empty buffer shows that nothing was thrown, and the completed count stays at the 10
		// the claim set.
		assertEquals("", printed.toString());
		assertEquals(10, DayTaskState.getInstance().getCompletedCount());
	}

	@Test
	public void claimingTheLastTaskWithNoFollowUpWhileTheWindowIsOpen() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		Stage stage = DefaultPlatform.getDefault().getStage();
		Renderer renderer = TestWire.renderer();
		for (int id : new int[] {3237377, 3237633, 3237889, 3238145, 3239937, 3240193}) {
			EventBridge.dispatchEvent(id, DayTaskPacketHandler.getInstance());
		}
		try {
			// The window is started and rendered once before any packet, so the claim lands while
			// it is showing.
			DayQuestWindow.getInstance().start();
			stage.render(renderer);
			TestWire.deliver(3237377, new byte[0], DayTaskPacketHandlerTest::ninthOfTenWithItsTaskDone);

			// Packet prints what the handler throws: the window rebuilds its list with no task.
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			PrintStream err = System.err;
			System.setErr(new PrintStream(printed));
			try {
				TestWire.deliver(3239937, new byte[0], DayTaskPacketHandlerTest::lastClaimWithNoFollowUp);
			} finally {
				System.setErr(err);
			}
			assertEquals("", printed.toString());
			assertNull(DayTaskState.getInstance().getCurrentTask());
			// Rebuilding its list with no task does not close the window.
			assertTrue(DayQuestWindow.isOpen());
		} finally {
			// Closing in finally keeps the open window from reaching later tests, even when an
			// assertion fails.
			TestWire.closeWindows(stage, renderer);
		}
	}

	@Test
	public void acceptingAndClaimingADailyTaskPlayTheirEffectsOnTheOverlay() throws Exception {
		TestWire.connect();
		// The returned values are handed back to restoreSurface in the finally block.
		int[] surface = TestWire.landscape();
		Stage stage = DefaultPlatform.getDefault().getStage();
		Renderer renderer = TestWire.renderer();
		for (int id : new int[] {3237377, 3237633, 3237889, 3238145, 3239937, 3240193}) {
			EventBridge.dispatchEvent(id, DayTaskPacketHandler.getInstance());
		}
		// The overlay that runs the effects on every frame, as GameBootstrap starts it.
		if (ScreenManager.getInstance().countScreens((byte) 3) == 0) {
			// Started only when no screen of type 3 is present, so a repeated run does not stack a
			// second overlay.
			new BattleScreen().start();
		}
		// The daily state: 9 of 10 done, the current task (7001) not yet accepted.
		TestWire.deliver(3237377, new byte[0], out -> ninthOfTen(out, 0, 1));

		// Packet and the frames print what they throw: the accept's and the claim's effects play.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(printed));
		try {
			// The accept reply is only a status and a message.
			TestWire.deliver(3237633, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
			});
			// Sixty frames after the accept let the overlay play its effect; anything it throws
			// ends up in the buffer.
			for (int frame = 0; frame < 60; frame++) {
				stage.render(renderer);
			}
			// Brings the task to 5/5 with status 3 before the claim, the same state that
			// ninthOfTenWithItsTaskDone writes.
			TestWire.deliver(3238145, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeInt(7001);
				out.writeShort(5);
				out.writeUTF("5/5");
				out.writeByte(3);
			});
			TestWire.deliver(3239937, new byte[0], DayTaskPacketHandlerTest::lastClaimWithNoFollowUp);
			for (int frame = 0; frame < 60; frame++) {
				stage.render(renderer);
			}
		} finally {
			System.setErr(err);
			TestWire.closeWindows(stage, renderer);
			TestWire.restoreSurface(surface);
		}
		assertEquals("", printed.toString());
		// 10 is the done count that lastClaimWithNoFollowUp writes.
		assertEquals(10, DayTaskState.getInstance().getCompletedCount());
	}

	/** The daily state: 9 of 10 done, the current task (7001) done but not yet claimed. */
	private static void ninthOfTenWithItsTaskDone(DataOutputStream out) throws IOException {
		// Progress 5 with status 3 is the done-but-unclaimed case.
		ninthOfTen(out, 5, 3);
	}

	/** The daily state: 9 of 10 done, the current task (7001) at the given progress of 5 and status. */
	private static void ninthOfTen(DataOutputStream out, int done, int status) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(9);
		out.writeByte(10);
		out.writeByte(3);
		out.writeByte(1);
		out.writeInt(50);
		out.writeInt(7001);
		out.writeUTF("Hunt wolves");
		// The progress text and the short written below both take done, so the text and the number
		// agree.
		out.writeUTF(done + "/5");
		out.writeByte(3);
		out.writeInt(0);
		out.writeShort(5);
		out.writeShort(done);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(0);
		// Status 3 comes from ninthOfTenWithItsTaskDone, and 1 comes from the accept test.
		out.writeByte(status);
		out.writeInt(300);
		out.writeInt(1000);
		out.writeInt(0);
	}

	/** The claim of the tenth task: no item reward and no follow-up task. */
	private static void lastClaimWithNoFollowUp(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		// The done count after the claim, read back through getCompletedCount.
		out.writeByte(10);
		out.writeInt(0);
		// False means no follow-up task comes after the claim, after which getCurrentTask is null.
		out.writeBoolean(false);
	}
}
