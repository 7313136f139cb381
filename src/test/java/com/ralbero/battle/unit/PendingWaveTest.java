package com.ralbero.battle.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ralbero.ai.strategy.StrategyDispatcher;
import com.ralbero.battle.control.BattleListener;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.hud.PvpMatchController;
import com.ralbero.battle.hud.SplashScreen;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.client.app.module.feature.combat.DamageReportQueue;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A battle's held-back wave of units: when the field is cleared the move controller GameBootstrap
 * installs lets the next wave into the pool, and with no wave left reports the clear (12564); with
 * no guarding enemy left the battle ends (the splash, then 12293). A monster just hit shows its
 * hp bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingWaveTest {
	private static final long MONSTER = 9501L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		NavigationManager.getInstance().setMoveController(PvpMatchController.getInstance());
		BattleUiHolder.getInstance().setView(new GameFlow());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7301L, (short) 1, true, (byte) 1));
		GameManager.getInstance().getState().setBattleId(42);
		// As a finished load leaves it.
		GameManager.getInstance().getState().setReady(false);
		while (ObjectPool.getInstance().pendingCount() > 0) {
			ObjectPool.getInstance().pollPending();
		}
		while (TestWire.nextRequest() != null) {
		}
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(MONSTER);
		GameManager.getInstance().getState().setReady(false);
		GameManager.getInstance().getState().stopTiming();
		GameManager.getInstance().getState().setType((byte) 0);
		DamageReportQueue.getInstance().stop();
		// The battle end's scene, made but never opened, is let go for the next tests.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().cancel();
		}
	}

	@Test
	public void aClearedFieldLetsTheNextWaveInAndThenReportsTheClear() throws Exception {
		// As readSpawnGroups holds back a wave that is not immediate; capacity 0 = no guide script.
		Container wave = new Container();
		wave.setCapacity(0);
		wave.allocSlots(0);
		BattleUnit monster = new BattleUnit(MONSTER, (short) 3, false, (byte) 3);
		wave.addObject(monster);
		ObjectPool.getInstance().addPending(wave);

		PvpMatchController.getInstance().cancel();
		assertSame(monster, ObjectPool.getInstance().findById(MONSTER));
		assertEquals(0, ObjectPool.getInstance().pendingCount());
		assertNull(TestWire.nextRequest());

		PvpMatchController.getInstance().cancel();
		TestWire.Request cleared = TestWire.nextRequest();
		assertEquals(12564, cleared.id);
		assertEquals(42L, cleared.trailer.readLong());
	}

	@Test
	public void aMonsterWithoutManaKilledByAHitDrawsItsEmptyHpBar() {
		BattleUnit monster = new BattleUnit(MONSTER, (short) 3, false, (byte) 3);
		monster.setOwnerCallback(new StrategyDispatcher());
		// As the world reader sets it: hp left, then full hp and mana (none).
		monster.setMaxHp(0);
		monster.setMaxMp(1000);
		monster.setMp(0);
		ObjectPool.getInstance().add(monster);

		// The hit's animation ends, which opens the hp bar's three seconds; then a frame draws it.
		BattleListener.getInstance().sendChat(MONSTER, "", false);
		BattleListener.getInstance().offsetEntity(MONSTER, 300, 200);
	}

	@Test
	public void aBattleWithNoGuardingEnemyLeftEndsWithTheSplashAndTheEndRequest() throws Exception {
		// A loaded battle of type 3 whose clock runs, as the scene loaders leave it.
		GameRegistry.getInstance().setSession(BattleListener.getInstance());
		GameManager.getInstance().getState().setType((byte) 3);
		GameManager.getInstance().getState().startTiming();
		BattleUnit monster = new BattleUnit(MONSTER, (short) 3, false, (byte) 3);
		monster.setSilenced(true);
		ObjectPool.getInstance().add(monster);

		// The world reports the targets left: while a guarding enemy is among them it goes on.
		BattleListener.getInstance().setEntityTargets(0L, new long[] {MONSTER});
		assertNotSame(SplashScreen.getInstance(), ScreenManager.getInstance().getTopScreen());
		BattleListener.getInstance().setEntityTargets(0L, new long[0]);
		assertSame(SplashScreen.getInstance(), ScreenManager.getInstance().getTopScreen());
		// Closed, as it closes itself once shown: the server is told the battle is over.
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
		assertEquals(12293, TestWire.nextRequest().id);
	}
}
