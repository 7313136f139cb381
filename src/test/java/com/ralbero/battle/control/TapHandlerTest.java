package com.ralbero.battle.control;

import static org.junit.Assert.assertSame;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.control.Controllers;
import com.ralbero.quest.TaskWindow;
import com.ralbero.render.TestWorld;
import com.ralbero.ui.widget.ScheduleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on the town map, as ActionPanel hands it on: a sprite is hit within the box that its
 * shipped animation gives the mob when the map draws it (/ani/game/2.ani, 64 by 96), and an NPC
 * standing where the player stands is selected at once, for its option window.
 */
@RunWith(RobolectricTestRunner.class)
public class TapHandlerTest {
	private static final long PLAYER = 7401L;
	private static final long NPC = 7402L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void leave() {
		ScheduleManager.getInstance().remove(TaskWindow.getInstance());
		TaskWindow.getInstance().cancel();
		ObjectPool.getInstance().removeById(NPC);
		ObjectPool.getInstance().removeById(PLAYER);
		TestWorld.leave();
	}

	@Test
	public void aTapOnAnNpcsSpriteSelectsIt() throws Exception {
		TestWorld.enter(PLAYER, (short) 400, (short) 300);
		// The NPC's animation in the world entry's list, the NPC placed as readSpawnGroups places
		// one in the open world (not alive there), then the map's draw until it has spawned.
		GameRegistry.getInstance().getFacade().loadObjectData(new byte[] { 0, 1, 0, 2 });
		BattleUnit npc = new BattleUnit(NPC, (short) 2, false, (byte) 2);
		npc.setTile((short) 400, (short) 300);
		npc.setAlive(false);
		npc.render();
		ObjectPool.getInstance().add(npc);
		TestWorld.frames(30);

		// 20 px right of its feet and 60 px up from them (drawn at 9/10 of y).
		TapHandler.getInstance().handleTap(420 - Controllers.getScrollController().getOffset(),
				300 * 9 / 10 - 60 - Controllers.getScrollController().getOffsetY());
		assertSame(npc, TaskWindow.getInstance().getModule());
	}
}
