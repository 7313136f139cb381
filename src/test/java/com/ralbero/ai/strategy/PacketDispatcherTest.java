package com.ralbero.ai.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ownership, damage and death of units the server's AI drives, through the ids GameBootstrap registers. */
@RunWith(RobolectricTestRunner.class)
public class PacketDispatcherTest {
	private static final int OWNER_UPDATE = 3213313;
	private static final int DAMAGE = 3167489;
	private static final int DEATH = 3183873;
	private static final int REMOVAL = 3163649;

	private BattleUnit player;
	private BattleUnit monster;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(OWNER_UPDATE, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
		EventBridge.dispatchEvent(DAMAGE, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
		EventBridge.dispatchEvent(DEATH, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
		EventBridge.dispatchEvent(REMOVAL, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
		player = new BattleUnit(1L, (short) 1, true, (byte) 1);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		monster = new BattleUnit(77L, (short) 5, true, (byte) 2);
		ObjectPool.getInstance().add(monster);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(77L);
		ObjectPool.getInstance().removeById(78L);
	}

	/** Status, message, battle id, then unit id, a skipped byte and the owner per entry. */
	private static byte[] owners(long[][] entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		out.writeLong(GameManager.getInstance().getState().getBattleId());
		out.writeShort(entries.length);
		for (long[] entry : entries) {
			out.writeLong(entry[0]);
			out.writeByte(0);
			out.writeLong(entry[1]);
		}
		return bytes.toByteArray();
	}

	@Test
	public void anotherOwnerIsRecordedAndThePlayerAsOwnerClearsIt() throws Exception {
		// The entry for an unknown unit comes first; it is read past and the next one still lands.
		TestWire.deliver(OWNER_UPDATE, new byte[0], out -> out.write(owners(new long[][] { { 4040L, 5L }, { 77L, 99L } })));
		assertEquals(99L, monster.getLastAttackTime());

		TestWire.deliver(OWNER_UPDATE, new byte[0], out -> out.write(owners(new long[][] { { 77L, 1L } })));
		assertEquals(0L, monster.getLastAttackTime());
	}

	@Test
	public void aDamagedUnitWithNoMpAndAnUnmatchedRemovalCodeLeaveTheRestOfThePacket() throws Exception {
		// Kind 3 in state 12 shows damage scaled by max MP; with none, the hp still lands.
		monster.setMaxMp(0);
		byte type = GameManager.getInstance().getState().getStateType();
		GameManager.getInstance().getState().setType((byte) 12);
		try {
			TestWire.deliver(DAMAGE, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeLong(GameManager.getInstance().getState().getBattleId());
				out.writeShort(1);
				out.writeLong(5L);
				out.writeLong(1L);
				out.writeByte(0);
				out.writeByte(3);
				out.writeLong(77L);
				out.writeInt(40);
				out.writeInt(0);
			});
		} finally {
			GameManager.getInstance().getState().setType(type);
		}
		assertEquals(40, monster.getMaxHpValue());

		// Status, message, count, then a code per entry: 4040 matches no unit, 99 the monster.
		monster.setLastAttackTime(99L);
		TestWire.deliver(REMOVAL, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(2);
			out.writeInt(4040);
			out.writeInt(99);
		});
		assertSame(ObjectPool.EMPTY, ObjectPool.getInstance().findById(77L));
	}

	@Test
	public void damageAndDeathOfAFollowerOnTheMoveAreQueuedAndRunWhenItIsReady() throws Exception {
		// A category 5 unit led by the player, moving, with the owner the world view gives each unit.
		BattleUnit follower = new BattleUnit(78L, (short) 5, true, (byte) 5);
		follower.setLastAttackTime(1L);
		follower.setMoving(true);
		new GameFlow().addUnit(follower);
		ObjectPool.getInstance().add(follower);
		long battle = GameManager.getInstance().getState().getBattleId();

		// Status, message, battle id, count; action id, owner, type, kind, unit, hp left, slot.
		TestWire.deliver(DAMAGE, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeLong(battle);
			out.writeShort(1);
			out.writeLong(5L);
			out.writeLong(1L);
			out.writeByte(0);
			out.writeByte(0);
			out.writeLong(78L);
			out.writeInt(40);
			out.writeInt(0);
		});
		// Then action id, owner, type, a skipped byte, unit, score.
		TestWire.deliver(DEATH, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeLong(battle);
			out.writeShort(1);
			out.writeLong(6L);
			out.writeLong(1L);
			out.writeByte(0);
			out.writeByte(0);
			out.writeLong(78L);
			out.writeInt(10);
		});
		// Queued: the hp (1000 as constructed) and life wait for the unit's turn.
		assertEquals(1000, follower.getMaxHpValue());
		assertFalse(follower.isFinished());

		follower.markReady();
		assertEquals(40, follower.getMaxHpValue());
		assertTrue(follower.isFinished());
	}
}
