/*
 * Tests the handler bound to message id 3299073, which says which unit is under a sprite in a
 * given battle. Setup fixes the current battle id at 42, makes unit 7001 the local player and adds
 * a type 5 unit to the shared object pool. Each test then delivers state messages and reads the
 * pooled unit's targetable flag. Per the test, a message for this battle naming the player makes
 * the unit untargetable, one naming another id clears that again, and one for another battle
 * changes nothing.
 */
package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.quest.TestWire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which type 5 sprite the player rides, handed over with the id GameBootstrap registers. */
@RunWith(RobolectricTestRunner.class)
public class SpriteStateHandlerTest {
	/**
	 * The current battle id; a message carrying any other battle id is expected to leave the mount
	 * unchanged.
	 */
	private static final int BATTLE = 42;
	private static final long PLAYER = 7001L;
	private BattleUnit mount;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		ProtocolRegistry.getInstance().registerHandler(3299073, new SpriteStateHandler());
		GameManager.getInstance().getState().setBattleId(BATTLE);
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		// Unit 8001 of type 5, the last constructor argument, which is the kind of sprite the
		// messages are about.
		mount = new BattleUnit(8001L, (short) 9, false, (byte) 5);
		ObjectPool.getInstance().add(mount);
	}

	@After
	public void clear() {
		// The pool is a singleton, so the mount is removed to keep it out of later tests.
		ObjectPool.getInstance().removeById(8001L);
	}

	/**
	 * Body order is the result byte 1, the empty message, the battle id as a long, then the sprite
	 * id as an int.
	 */
	private static void state(long battleId, int spriteId) throws Exception {
		TestWire.deliver(3299073, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeLong(battleId);
			out.writeInt(spriteId);
		});
	}

	@Test
	public void theSpriteNamingThePlayerStopsBeingATarget() throws Exception {
		state(BATTLE, (int) PLAYER);
		assertTrue(mount.isUntargetable());
		// The test expects the mount's getLastAttackTime to hold the id the message named.
		assertEquals(PLAYER, mount.getLastAttackTime());

		// Id 5 is not the player's 7001, so the mount is expected to be targetable again.
		state(BATTLE, 5);
		assertFalse(mount.isUntargetable());
	}

	@Test
	public void anotherBattlesStateIsIgnored() throws Exception {
		// Battle 43 against the current 42, so even a message naming the player must not touch the
		// mount.
		state(BATTLE + 1, (int) PLAYER);
		assertFalse(mount.isUntargetable());
	}
}
