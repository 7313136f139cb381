package com.ralbero.battle.unit;

import static org.junit.Assert.assertEquals;

import com.ralbero.quest.TestWire;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mana a hit gives back (BattleListener's healHp): it rises up to the mana maximum, which the
 * player bar draws it against, whatever the full hp is.
 */
@RunWith(RobolectricTestRunner.class)
public class ManaRegainTest {

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void startThePlatform() throws Exception {
		TestWire.connect();
	}

	@Test
	public void aHitGivesManaBackUpToTheManaMaximumNotTheFullHp() {
		BattleUnit player = new BattleUnit(7401L, (short) 1, true, (byte) 1);
		// As the world reader sets them: mana, hp left, mana maximum, full hp.
		player.setHp(97);
		player.setMaxHp(500);
		player.setMp(100);
		player.setMaxMp(500);
		player.healHp(6);
		assertEquals(100, player.getHpValue());

		player.setHp(297);
		player.setMp(300);
		player.setMaxMp(200);
		player.healHp(6);
		assertEquals(300, player.getHpValue());
	}
}
