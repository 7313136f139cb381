/*
 * Registers DamageCalculator as the round class and asks a new round whether a hit on unit 23
 * triggers, for attackers taken from the object pool.
 */
package com.ralbero.game.client.app.module.feature.combat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.round.RoundRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which hits the damage hook applies, with the calculator registered as GameBootstrap does. */
@RunWith(RobolectricTestRunner.class)
public class DamageCalculatorTest {
	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		RoundRegistry.getInstance().setRoundClass(DamageCalculator.class);
		// Sets an owner unit and pools three units; unit 23 is the target that applies passes to
		// every createResult.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(1L, (short) 1, true, (byte) 1));
		ObjectPool.getInstance().add(new BattleUnit(21L, (short) 1, true, (byte) 1));
		ObjectPool.getInstance().add(new BattleUnit(22L, (short) 5, true, (byte) 5));
		ObjectPool.getInstance().add(new BattleUnit(23L, (short) 2, true, (byte) 2));
	}

	private static boolean applies(long attacker, int spellId) {
		// The result is cast to TriggerFlag, whose isTriggered gives the answer.
		TriggerFlag flag = (TriggerFlag) RoundRegistry.getInstance().createRound().createResult(attacker, 23L, spellId);
		return flag.isTriggered();
	}

	@Test
	public void onlyThePlayersOwnHeroOrAMonsterTriggersTheHit() {
		// Spell 999 is the placeholder: the hit is decided, but no damage is worked out.
		assertTrue(applies(22L, 999));
		// Unit 21 shares the owner's short and byte values of 1 but not its id of 1, and it does
		// not trigger; unit 22, with 5 and 5, does.
		assertFalse(applies(21L, 999));
	}
}
