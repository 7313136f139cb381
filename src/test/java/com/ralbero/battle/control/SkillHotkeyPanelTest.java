package com.ralbero.battle.control;

import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ViewCallback;
import com.ralbero.quest.TestWire;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The battle's hotkey panel, as CloudScene builds it: its once-a-second reset of the anger bar
 * leaves the player's own phase, so an idle player is still handed to its owner (the auto fight's
 * StrategyDispatcher) when the map draws it with auto on.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillHotkeyPanelTest {
	private static final long PLAYER = 7411L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Test
	public void itsTimersLeaveAnIdlePlayerToItsOwner() throws Exception {
		TestWire.connect();
		BattleUnit player = new BattleUnit(PLAYER, (short) 1, true, (byte) 1);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		final boolean[] selected = new boolean[1];
		player.setOwnerCallback(new ViewCallback() {
			public void onShow() {
			}

			public void onFrame(BattleUnit u) {
				selected[0] = true;
			}

			public void onToggle(boolean left) {
			}

			public void onBlocked(byte side) {
			}

			public void onStandUp() {
			}

			public void onRelease() {
			}
		});
		SkillHotkeyPanel panel = new SkillHotkeyPanel();
		panel.updateTimers();
		player.markReady();
		panel.release();
		assertTrue(selected[0]);
	}
}
