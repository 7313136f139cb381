package com.ralbero.ai.strategy;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.net.socket.Packet;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ownership updates for units the server's AI drives, through the id GameBootstrap registers. */
@RunWith(RobolectricTestRunner.class)
public class PacketDispatcherTest {
	private static final int OWNER_UPDATE = 3213313;

	private BattleUnit player;
	private BattleUnit monster;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(OWNER_UPDATE, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
		player = new BattleUnit(1L, (short) 1, true, (byte) 1);
		GameManager.getInstance().getStage().setOwner(player);
		monster = new BattleUnit(77L, (short) 5, true, (byte) 2);
		ObjectPool.getInstance().add(monster);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(77L);
	}

	/** Status, message, battle id, then unit id, a skipped byte and the owner per entry. */
	private static byte[] owners(long[][] entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		out.writeLong(GameManager.getInstance().getState().getPlayerId());
		out.writeShort(entries.length);
		for (long[] entry : entries) {
			out.writeLong(entry[0]);
			out.writeByte(0);
			out.writeLong(entry[1]);
		}
		return bytes.toByteArray();
	}

	private static void deliver(int id, byte[] body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.write(body);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	@Test
	public void anotherOwnerIsRecordedAndThePlayerAsOwnerClearsIt() throws Exception {
		// The entry for an unknown unit comes first; it is read past and the next one still lands.
		deliver(OWNER_UPDATE, owners(new long[][] { { 4040L, 5L }, { 77L, 99L } }));
		assertEquals(99L, monster.getLastAttackTime());

		deliver(OWNER_UPDATE, owners(new long[][] { { 77L, 1L } }));
		assertEquals(0L, monster.getLastAttackTime());
	}
}
