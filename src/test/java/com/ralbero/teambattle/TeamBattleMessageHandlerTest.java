/*
 * Feeds hand-built server replies through TestWire to TeamBattleMessageHandler, which EventBridge
 * registers under the team-list, joined and left ids. The tests check how those replies change
 * MatchmakingState's player list and which requests TeamBattleWindow sends. setUp wires the
 * handler, sets the maximum to nine players and makes player 101 the local owner. tearDown closes
 * windows, clears the players and restores the saved surface, so the shared singletons start the
 * next test empty.
 */
package com.ralbero.teambattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamBattleMessageHandlerTest {
	/** Ids GameBootstrap registers TeamBattleMessageHandler under: team list, joined, left. */
	private static final int TEAM = 4333825;
	private static final int JOINED = 4335617;
	private static final int LEFT = 4335873;
	/**
	 * Surface state returned by TestWire.landscape in setUp and handed back to restoreSurface in
	 * tearDown.
	 */
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		// The native library is loaded once for the class, before any test reaches code that
		// renders.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		surface = TestWire.landscape();
		EventBridge.dispatchEvent(TEAM, TeamBattleMessageHandler.getInstance());
		EventBridge.dispatchEvent(JOINED, TeamBattleMessageHandler.getInstance());
		EventBridge.dispatchEvent(LEFT, TeamBattleMessageHandler.getInstance());
		// Nine is the count that the join and leave requests must carry, as the first test checks.
		MatchmakingState.getInstance().setMaxPlayers(9);
		// The local player, whose own slot gets the leave button.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(101L, (short) 1, true, (byte) 1));
	}

	@After
	public void tearDown() throws Exception {
		// Closed as the player closes it, so that no started window stays on ScreenManager's stacks.
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
		// The window is cancelled only if a test left it open, because the singleton outlives each
		// test.
		if (TeamBattleWindow.isOpen()) {
			TeamBattleWindow.getInstance().cancel();
		}
		MatchmakingState.getInstance().clearPlayers();
		TestWire.restoreSurface(surface);
	}

	/** A reply with status 1 and the given players (id, name, role, seat, level). */
	private static ByteArrayOutputStream players(boolean counted, int... ids) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		if (counted) {
			out.writeByte(ids.length);
		}
		for (int id : ids) {
			out.writeInt(id);
			out.writeUTF("侠客" + id);
			out.writeByte(1);
			out.writeByte(0);
			out.writeShort(30);
		}
		return bytes;
	}

	@Test
	public void openingTheWindowJoinsAndTheTeamReplyFillsTheSlots() throws Exception {
		TeamBattleWindow window = TeamBattleWindow.getInstance();
		window.start();
		window.onInit();
		// The join request, id 16929, carries in its trailer the maximum of nine set in setUp.
		assertEquals("the join request carries the activity's count", 9, TestWire.next(16929).trailer.readInt());

		TestWire.deliver(TEAM, players(true, 101, 102));

		assertEquals(2, MatchmakingState.getInstance().getPlayers().size());
		// Players keep the order of the reply, so index 1 holds the second id written, 102.
		assertEquals(102, ((PlayerSlot) MatchmakingState.getInstance().getPlayers().get(1)).getPlayerId());

		new ConfirmLeaveDialogAction(window).onAction(leaveButtonOf(window));
		// Confirming the leave sends request 16930, which carries the same count of nine.
		assertEquals(9, TestWire.next(16930).trailer.readInt());
	}

	private static ActionButton leaveButtonOf(TeamBattleWindow window) {
		ActionButton button = new ActionButton();
		button.setUserData(window);
		return button;
	}

	@Test
	public void playersJoinAndLeaveOnlyWhileTheWindowIsOpen() throws Exception {
		TestWire.deliver(JOINED, players(false, 201));
		// A joined reply that arrives before the window's onInit adds no one.
		assertTrue(MatchmakingState.getInstance().getPlayers().isEmpty());

		TeamBattleWindow window = TeamBattleWindow.getInstance();
		window.onInit();
		TestWire.deliver(TEAM, players(true, 101));
		TestWire.deliver(JOINED, players(false, 201));
		assertEquals(2, MatchmakingState.getInstance().getPlayers().size());

		// The left reply holds status 1, an empty message and the id of the player who left.
		// Removing 101 moves 201 up to index 0.
		ByteArrayOutputStream left = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(left);
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(101);
		TestWire.deliver(LEFT, left);
		assertEquals(1, MatchmakingState.getInstance().getPlayers().size());
		assertEquals(201, ((PlayerSlot) MatchmakingState.getInstance().getPlayers().get(0)).getPlayerId());
	}

	@Test
	public void aFailedTeamReplyKeepsTheTeam() throws Exception {
		TeamBattleWindow.getInstance().onInit();
		// The join request is taken off the queue, so the later null check sees only what the
		// failed reply might send.
		TestWire.next(16929);
		TestWire.deliver(TEAM, players(true, 101));
		ByteArrayOutputStream failed = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(failed);
		// Status 2 with a message marks the reply as failed: the one player already listed stays,
		// and no new request follows.
		out.writeByte(2);
		out.writeUTF("队伍已满");
		TestWire.deliver(TEAM, failed);
		assertEquals(1, MatchmakingState.getInstance().getPlayers().size());
		assertNull(TestWire.nextRequest());
	}
}
