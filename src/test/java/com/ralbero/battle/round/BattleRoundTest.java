package com.ralbero.battle.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.SpriteSyncPacketHandler;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.game.client.app.module.feature.combat.BattleHook;
import com.ralbero.game.client.app.module.feature.combat.DamageCalculator;
import com.ralbero.game.client.app.module.feature.combat.DamageModifier;
import com.ralbero.game.client.app.module.feature.combat.DamageReportQueue;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.quest.TestWire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A round of the player's spell on a unit the server synced (3298817): the copy made for the
 * target is resolved by the round class GameBootstrap gives RoundRegistry, and the hit goes out in
 * the damage report (12291).
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRoundTest {
	private static final long PLAYER = 7101L;
	private static final long TARGET = 9401L;
	private static final int SPELL = 6101;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		ProtocolRegistry.getInstance().registerHandler(3298817, new SpriteSyncPacketHandler());
		RoundRegistry.getInstance().setRoundClass(DamageCalculator.class);
		RoundRegistry.getInstance().setActionClass(DamageModifier.class);
		RoundRegistry.getInstance().setHandler(new BattleHook());
		BattleUiHolder.getInstance().setView(new GameFlow());
		GameManager.getInstance().getState().setType((byte) 1);
		BattleUnit player = new BattleUnit(PLAYER, (short) 1, true, (byte) 1);
		player.setAttackPower(800);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		ObjectPool.getInstance().add(player);
		// A physical spell (state 2) at 150 % of the attack, less the target's defence share.
		Spell spell = new Spell(SPELL, SPELL, false);
		spell.setState((byte) 2);
		spell.setGroup(15000);
		SpellCache.getInstance().cacheSpell(spell, SpellCache.MODE_RELEASE);
		DamageReportQueue.getInstance().stop();
		while (TestWire.nextRequest() != null) {
		}
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(PLAYER);
		ObjectPool.getInstance().removeById(TARGET);
		DamageReportQueue.getInstance().stop();
	}

	@Test
	public void theTargetsCopyOfTheRoundReportsTheDamageOfThePlayersSpell() throws Exception {
		TestWire.deliver(3298817, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(1);
			// Npc: id, level, skin, position, name, power, label, rank, level, hp, max hp, mp, max mp
			out.writeInt((int) TARGET);
			out.writeByte(1);
			out.writeByte(0);
			out.writeShort(400);
			out.writeShort(300);
			out.writeByte(0);
			out.writeUTF("Guard");
			out.writeInt(0);
			out.writeUTF("");
			out.writeByte(0);
			out.writeShort(10);
			out.writeInt(500);
			out.writeInt(500);
			out.writeInt(0);
			out.writeInt(0);
			// size, stance, skin, then the stat extras: hp, max hp, mp, max mp, atk, def (5000), ...
			out.writeShort(64);
			out.writeShort(96);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(1);
			for (int v : new int[] {500, 500, 0, 0, 0, 5000, 0, 0, 0, 0, 0, 0, 0}) {
				out.writeInt(v);
			}
			// element, accuracy, armor (50), block
			out.writeShort(0);
			out.writeInt(0);
			out.writeShort(50);
			out.writeShort(0);
			// no effect list, no level info; speed, three flags, owner; no mount, no extra stats
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(4);
			out.writeBoolean(false);
			out.writeBoolean(false);
			out.writeBoolean(true);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
		});
		BattleUnit target = ObjectPool.getInstance().findById(TARGET);
		assertEquals(TARGET, target.getUnitId());

		BattleRound round = BattleRound.create(PLAYER, SPELL, (byte) 1);
		// What the target's queueAttacked files first (its world-side hit then needs the spell's
		// .wos data, which the first commit lacks).
		BattleRound copy = round.copyWith(TARGET, 0L);
		assertEquals(round.getSequenceNo(), copy.getSequenceNo());
		assertEquals(SPELL, copy.getConfigId());

		DamageReportQueue.getInstance().flush();
		TestWire.Request report = TestWire.nextRequest();
		assertEquals(12291, report.id);
		assertEquals(1, report.trailer.readInt());
		assertEquals(1, report.trailer.readByte());
		assertEquals(PLAYER, report.trailer.readLong());
		assertEquals(SPELL, report.trailer.readInt());
		assertEquals(5, report.trailer.readByte());
		assertEquals(TARGET, report.trailer.readLong());
		// 800 x (15000 - 5000) / 10000 - 50 armor, sent negated
		assertEquals(-750, report.trailer.readInt());
		assertFalse(report.trailer.readBoolean());
	}
}
