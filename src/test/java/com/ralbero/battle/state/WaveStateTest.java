/*
 * Checks two parts of WaveState: the countdown text and the remaining time frozen by a start and
 * stop, and the bonus table, which keeps the first value added for a key, reads 0 for a key never
 * added and empties on reset.
 */
package com.ralbero.battle.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wave state's clock and bonus rules. */
@RunWith(RobolectricTestRunner.class)
public class WaveStateTest {
	private WaveState state;

	@Before
	public void create() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		state = new WaveState(GameManager.getInstance());
	}

	@Test
	public void clockShowsTheLimitUntilStartedAndFreezesWhenStopped() {
		// 3725000 ms is 3725 s, so 1 h 2 min 5 s; the text shows an hour field only when there are
		// hours, so 65000 ms (65 s) below reads "01:05".
		state.setTimeLeft(3725000L);
		assertEquals("01:02:05", state.getTimeText().getText());
		state.setTimeLeft(65000L);
		assertEquals("01:05", state.getTimeText().getText());

		state.startTiming();
		state.stopTiming();
		long frozen = state.getTimeLeft();
		// Some time may pass between the start and the stop, so the frozen value can only be
		// bounded: at most the 65 s set, and above 60 s.
		assertTrue(frozen <= 65000L && frozen > 60000L);
		assertEquals(frozen, state.getRemainingTime());

		state.setTimeLeft(0L);
		state.startTiming();
		state.stopTiming();
		// A clock started at zero stays at zero rather than going below it.
		assertEquals(0L, state.getTimeLeft());
	}

	@Test
	public void firstBonusOfAKeyWinsAndAnUnknownKeyGivesZero() {
		state.addBonus(3, 40);
		state.addBonus(3, 90);
		state.addBonus(5, 7);

		assertEquals(40, state.getBonusValue(3));
		assertEquals(7, state.getBonusValue(5));
		assertEquals(0, state.getBonusValue(9));

		state.reset();
		assertEquals(0, state.getBonusValue(3));
	}
}
