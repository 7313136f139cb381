/*
 * Checks that FloatTextManager gets one float for each gain that the HUD's stat and battle point
 * notices report, and that those floats stay in its private popups vector in arrival order. It
 * also checks that pausing the manager stops floats while the stats still update. Setup resets the
 * owner's stats to the starting values that gains() expects and empties the singleton manager.
 * Teardown unpauses and clears it, so no test inherits another's floats or paused flag.
 */
package com.ralbero.b.a.a.a.b.floattext;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.hud.ServerPacketHandler;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Floating numbers: the HUD's stat and battle point notices (4194817 and 4198401, registered as
 * GameBootstrap does) show a float for each gain, which FloatTextManager keeps and draws.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatTextManagerTest {
	/**
	 * The owner's unit id, also written into the stat notice; gold reaching 250 shows the notice
	 * was applied to this owner.
	 */
	private static final long PLAYER = 7001L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// Both notice ids go to the same ServerPacketHandler instance, after TestWire.connect()
		// has set up the wire.
		EventBridge.dispatchEvent(4194817, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4198401, ServerPacketHandler.getInstance());
		PlayerStats stats = GameManager.getInstance().getPlayerStats();
		stats.setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		stats.setGold(100);
		stats.setExtraStamina(0);
		// Battle points start at 1200, so the 1350 notice is a rise of 150.
		stats.setRank(1200);
		// The manager is a singleton, so floats from an earlier test would otherwise change the
		// counts below.
		FloatTextManager.getInstance().clear();
	}

	@After
	public void resume() {
		// A paused test would otherwise leave the next test with no floats at all.
		FloatTextManager.getInstance().setPaused(false);
		FloatTextManager.getInstance().clear();
	}

	/** Gold 100 to 250, power 0 to 30, exp +40; then battle points 1200 to 1350. */
	private static void gains() throws IOException {
		// The empty array means this notice echoes no request bytes.
		TestWire.deliver(4194817, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeLong(PLAYER);
			// Three stat entries follow, each a byte and an int.
			out.writeByte(3);
			out.writeByte(1);
			out.writeInt(250);
			out.writeByte(24);
			out.writeInt(30);
			out.writeByte(9);
			out.writeInt(40);
		});
		// Sent after the stat notice, so its floats come after the stat floats in the vector.
		TestWire.deliver(4198401, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1350);
		});
	}

	private static Vector popups() throws Exception {
		// The field is private, so reflection is used. The vector returned is the manager's own
		// object, so later size checks see later changes.
		Field field = FloatTextManager.class.getDeclaredField("popups");
		field.setAccessible(true);
		return (Vector) field.get(FloatTextManager.getInstance());
	}

	@Test
	public void eachGainShowsItsFloatWhichTheManagerDraws() throws Exception {
		gains();

		Vector popups = popups();
		// Gold, power and exp give three floats, and the battle point rise gives two: a
		// BattlePointFloat followed by an AddValueFloat.
		assertEquals(5, popups.size());
		assertEquals(GameMoneyFloat.class, popups.get(0).getClass());
		assertEquals(PowerFloat.class, popups.get(1).getClass());
		assertEquals(ExpFloat.class, popups.get(2).getClass());
		assertEquals(BattlePointFloat.class, popups.get(3).getClass());
		assertEquals(AddValueFloat.class, popups.get(4).getClass());
		// Fading in, every float stays after a frame.
		FloatTextManager.getInstance().updateAll(DefaultPlatform.getDefault().getRenderer());
		// One updateAll frame drops none of the five floats.
		assertEquals(5, popups.size());
	}

	@Test
	public void whilePausedGainsShowNoFloat() throws Exception {
		FloatTextManager.getInstance().setPaused(true);
		gains();

		// No floats appear, yet gold is 250, so pausing only affects the display.
		assertEquals(0, popups().size());
		assertEquals(250, GameManager.getInstance().getPlayerStats().getGold());
	}

	@Test
	public void aBattlePointRiseAfterThePauseShowsItsFloat() throws Exception {
		FloatTextManager.getInstance().setPaused(true);
		gains();
		FloatTextManager.getInstance().setPaused(false);
		// Only the battle points are reset, so the second delivery finds gold already at 250 and
		// power at 30, and neither rises again.
		GameManager.getInstance().getPlayerStats().setRank(1200);
		gains();

		// Only exp and the battle points rise again: exp, battle point, added value.
		assertEquals(3, popups().size());
		// Index 1, because the exp float comes first.
		assertEquals(BattlePointFloat.class, popups().get(1).getClass());
	}
}
