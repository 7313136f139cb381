/*
 * Drives a MoveEffect through 30 frames of the battle overlay's painter and records the order of
 * events in one shared list. Setup installs a state source that logs "state", saving the previous
 * source and the surface so that teardown can restore both. The effect's listener logs each draw,
 * its arrival and its end. The test then checks the tail of the log: the last draw, the arrival at
 * the drawn x, a single end, and the state source's draw after it.
 */
package com.ralbero.battle.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.control.DrawCallback;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Running effects as the battle overlay's painter drives them each frame: a moving effect is drawn
 * on its way, ends once within its radius of the destination, and the state source is drawn after
 * the effects.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	/**
	 * Shared by the listener and the state source, so the order between effect callbacks and the
	 * state draw can be checked.
	 */
	private final List<String> calls = new ArrayList<String>();
	private DrawCallback previous;
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// As SceneRenderer does on the first surface change.
		surface = TestWire.landscape();
		TestWire.renderer();
		// NavigationManager is a singleton, so its source is saved here and put back in restore.
		previous = NavigationManager.getInstance().getStateSource();
		NavigationManager.getInstance().setStateSource(new DrawCallback() {
			public void draw(Renderer r) {
				calls.add("state");
			}
		});
	}

	@After
	public void restore() throws Exception {
		NavigationManager.getInstance().setStateSource(previous);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void aMovingEffectIsDrawnOnItsWayAndEndsOnceWithinItsRadius() {
		final int[] last = new int[2];
		MoveEffect effect = new MoveEffect();
		// The first assert expects the last drawn x to be at least 90, which is 100 less the
		// radius of 10 set next.
		effect.setPosition(0, 0, 100, 0);
		effect.setRadius(10);
		effect.setListener(new EffectListener() {
			public void onEnd(Effect e) {
				calls.add("end");
			}

			public void onMove(Effect e, int x, int y) {
				calls.add("arrived " + x);
			}

			public void onDraw(Effect e, Renderer r, int x, int y) {
				calls.add("draw");
				last[0] = x;
			}
		});
		effect.start();

		BattleScreen overlay = new BattleScreen();
		BattleScreenPainter painter = new BattleScreenPainter(overlay);
		// Thirty frames, enough for several draws and the end.
		for (int frame = 0; frame < 30; frame++) {
			painter.paintWindowFrame(DefaultPlatform.getDefault().getRenderer(), null, 0, 0, 1280, 720, (byte) 0);
		}

		// The span from the first draw to the last one, inclusive, so each frame's "state" entry
		// in between counts too.
		int draws = calls.lastIndexOf("draw") + 1 - calls.indexOf("draw");
		assertTrue(calls.toString(), last[0] >= 90);
		// subList ends one past "end", so the slice also takes that frame's "state", which must
		// follow the end.
		assertEquals("[draw, arrived " + last[0] + ", end, state]",
				calls.subList(calls.lastIndexOf("draw"), calls.lastIndexOf("end") + 2).toString());
		// The first and last "end" are at the same index only when end fired once, giving 1.
		assertEquals(1, calls.lastIndexOf("end") - calls.indexOf("end") + 1);
		assertTrue(calls.toString(), draws > 5);
	}
}
