package com.ralbero.a.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.round.BattleRound;
import com.ralbero.battle.round.RoundRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.game.client.app.module.feature.combat.DamageCalculator;
import com.ralbero.game.client.app.module.feature.combat.DamageReportQueue;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.FileStorage;
import com.ralbero.quest.TestWire;
import com.ralbero.render.TestWorld;
import com.ralbero.update.DownloadWorker;
import com.ralbero.update.ResourceExtractor;
import com.ralbero.update.UpdateCallback;
import com.ralbero.update.UpdateTask;

import java.io.InputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's spell cast in a town (a spell without load status 1, as CombatUtil.useSpell casts
 * it): its one frame, from the shipped /spells/999.wos that the resource check unpacks, plays on
 * the player's mob in the next drawn frame, and the finished skill's trigger ends the attack round.
 * In a stage its hit box reaches a mob beside the player: the mob plays the hit (the shipped 888)
 * and the damage goes out in the damage report (12291), whose answer lowers the mob's hp.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationPlayerTest {
	private static final long PLAYER = 7301L;
	private static final int SPELL = 7301;
	private static final long MOB = 9301L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void leave() {
		ObjectPool.getInstance().removeById(PLAYER);
		ObjectPool.getInstance().removeById(MOB);
		DamageReportQueue.getInstance().stop();
		TestWorld.leave();
	}

	/** The bundle res.zwog unpacked into the data directory, as ResourceUpdater has it done. */
	private static void unpackTheBundle() {
		final FileStorage storage = DefaultPlatform.getDefault().getFileStorage();
		new ResourceExtractor(new UpdateCallback() {
			public InputStream openArchive() { return storage.openResource("res.zwog"); }
			public void onChunk(DownloadWorker worker, byte[] data) { }
			public void onStatus(String status) { }
			public boolean needsUpdate(UpdateTask task) { return false; }
			public String getResourceDir() { return storage.getPrimaryDir(); }
			public void setVersion(String version) { }
			public byte[] getPayload() { return new byte[0]; }
			public String getDownloadDir() { return storage.getDataDir() + "/stemp"; }
			public String getInstallDir() { return storage.getDataDir(); }
		}).extract();
	}

	@Test
	public void theSpellsFramePlaysOnThePlayersMobAndItsEndReleasesTheRound() throws Exception {
		BattleUnit player = TestWorld.enter(PLAYER, (short) 400, (short) 300);
		ObjectPool.getInstance().add(player);
		unpackTheBundle();
		// As the entry loader reads the player's spells: the spell on data file 999.
		Spell spell = new Spell(SPELL, 999, true);
		SpellCache.getInstance().cacheSpell(spell, SpellCache.MODE_RELEASE);

		BattleRound round = BattleRound.create(PLAYER, SPELL, (byte) 0);
		player.attack(round, null);
		assertNotNull(player.getDefendRound(round.getSequenceNo()));
		assertFalse(player.isReady());

		// STAND is one frame long, so the skill's one pass ends on its first update: the mob
		// stands again and the finished skill's trigger releases the round.
		TestWorld.frames(1);
		assertNull(player.getDefendRound(round.getSequenceNo()));
		assertTrue(player.isReady());
	}

	@Test
	public void theSpellsFrameHitsAMobBesideThePlayerAndTheHitGoesOutInTheDamageReport() throws Exception {
		// The round class GameBootstrap gives RoundRegistry.
		RoundRegistry.getInstance().setRoundClass(DamageCalculator.class);
		BattleUnit player = TestWorld.enter(PLAYER, (short) 400, (short) 300);
		ObjectPool.getInstance().add(player);
		unpackTheBundle();
		Spell spell = new Spell(SPELL, 999, true);
		SpellCache.getInstance().cacheSpell(spell, SpellCache.MODE_RELEASE);
		// A stage's guarding mob (unit type 3, scale 75) 60 to the right of the player, as the
		// scene change's spawn group places one.
		BattleUnit mob = new BattleUnit(MOB, TestWorld.SKIN, false, (byte) 3);
		mob.setCoords((short) 460, (short) 300);
		mob.setScale((short) 75);
		mob.setSilenced(true);
		BattleUiHolder.getInstance().getView().addUnit(mob);
		mob.render();
		ObjectPool.getInstance().add(mob);
		for (int i = 0; i < 200 && !TestWorld.mob(MOB).canTakeInput(); i++) {
			TestWorld.frames(1);
		}
		DamageReportQueue.getInstance().stop();
		// A stage: no one is attacked in a town.
		GameManager.getInstance().getState().setType((byte) 3);

		player.attack(BattleRound.create(PLAYER, SPELL, (byte) 0), mob);
		TestWorld.frames(2);
		DamageReportQueue.getInstance().flush();
		TestWire.Request report = TestWire.nextRequest();
		while (report != null && report.id != 12291) {
			report = TestWire.nextRequest();
		}
		assertNotNull(report);
		assertEquals(1, report.trailer.readInt());
		assertEquals(1, report.trailer.readByte());
		assertEquals(PLAYER, report.trailer.readLong());
		assertEquals(SPELL, report.trailer.readInt());
		assertEquals(3, report.trailer.readByte());
		assertEquals(MOB, report.trailer.readLong());
		assertTrue(report.trailer.readInt() < 0);
	}
}
