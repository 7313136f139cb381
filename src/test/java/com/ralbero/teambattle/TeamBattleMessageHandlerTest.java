package com.ralbero.teambattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.Packet;
import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;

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
public class TeamBattleMessageHandlerTest {
	/** Ids GameBootstrap registers TeamBattleMessageHandler under: team list, joined, left. */
	private static final int TEAM = 4333825;
	private static final int JOINED = 4335617;
	private static final int LEFT = 4335873;

	private ByteQueue outgoing;
	private Object previousPrimary;

	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(TEAM, TeamBattleMessageHandler.getInstance());
		EventBridge.dispatchEvent(JOINED, TeamBattleMessageHandler.getInstance());
		EventBridge.dispatchEvent(LEFT, TeamBattleMessageHandler.getInstance());
		// The requests the client sends are read back from the primary connection's send queue.
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		previousPrimary = field.get(NetworkClient.getInstance());
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
		MatchmakingState.getInstance().setMaxPlayers(9);
		// The local player, whose own slot gets the leave button.
		GameManager.getInstance().getStage().setOwner(new BattleUnit(101L, (short) 1, true, (byte) 1));
	}

	@After
	public void tearDown() throws Exception {
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), previousPrimary);
		if (TeamBattleWindow.getPriority()) {
			TeamBattleWindow.updateTransition().cancel();
		}
		MatchmakingState.getInstance().clearPlayers();
	}

	/** Hands a packet to the socket layer's reader: attachment length (none), then the body. */
	private static void deliver(int id, ByteArrayOutputStream body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeInt(0);
		body.writeTo(bytes);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	/** The next request sent: its id, then (after serial, time and status) its framed body and trailer. */
	private DataInputStream nextRequest(int id) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(outgoing.dequeue()));
		in.readInt();
		assertEquals(id, in.readInt());
		in.skipBytes(20);
		in.skipBytes(in.readInt());
		return in;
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
		TeamBattleWindow window = TeamBattleWindow.updateTransition();
		window.start();
		window.onInit();
		assertEquals("the join request carries the activity's count", 9, nextRequest(16929).readInt());

		deliver(TEAM, players(true, 101, 102));

		assertEquals(2, MatchmakingState.getInstance().getPlayers().size());
		assertEquals(102, ((PlayerSlot) MatchmakingState.getInstance().getPlayers().get(1)).getPlayerId());

		new ConfirmLeaveDialogAction(window).onAction(leaveButtonOf(window));
		assertEquals(9, nextRequest(16930).readInt());
	}

	private static ActionButton leaveButtonOf(TeamBattleWindow window) {
		ActionButton button = new ActionButton();
		button.setUserData(window);
		return button;
	}

	@Test
	public void playersJoinAndLeaveOnlyWhileTheWindowIsOpen() throws Exception {
		deliver(JOINED, players(false, 201));
		assertTrue(MatchmakingState.getInstance().getPlayers().isEmpty());

		TeamBattleWindow window = TeamBattleWindow.updateTransition();
		window.onInit();
		deliver(TEAM, players(true, 101));
		deliver(JOINED, players(false, 201));
		assertEquals(2, MatchmakingState.getInstance().getPlayers().size());

		ByteArrayOutputStream left = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(left);
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(101);
		deliver(LEFT, left);
		assertEquals(1, MatchmakingState.getInstance().getPlayers().size());
		assertEquals(201, ((PlayerSlot) MatchmakingState.getInstance().getPlayers().get(0)).getPlayerId());
	}

	@Test
	public void aFailedTeamReplyKeepsTheTeam() throws Exception {
		TeamBattleWindow.updateTransition().onInit();
		nextRequest(16929);
		deliver(TEAM, players(true, 101));
		ByteArrayOutputStream failed = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(failed);
		out.writeByte(2);
		out.writeUTF("队伍已满");
		deliver(TEAM, failed);
		assertEquals(1, MatchmakingState.getInstance().getPlayers().size());
		assertNull(outgoing.dequeue());
	}
}
