/*
 * Opens TrainingPanel with ActivityPacketHandler registered under the activity-list id and player
 * 7 as owner. It then delivers hand-written list replies. The checks are that each reply replaces
 * ActivityRegistry's contents and that the page arrows follow the size of the latest list.
 * deliverLists sends one reply per count, in order, so only the last count is left in the
 * registry.
 */
package com.ralbero.training.activity;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.Container;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPacketHandlerTest {

	@Test
	public void theTrainingPanelAsksForTheListAndEachListReplacesTheRegistry() throws Exception {
		openPanel();
		// The panel's onInit asks for the list with request 12900.
		assertEquals(12900, TestWire.nextRequest().id);
		deliverLists(3, 2);

		assertEquals(2, ActivityRegistry.getInstance().getActivities().size());
		ActivityEntry second = (ActivityEntry) ActivityRegistry.getInstance().getActivities().get(1);
		assertEquals("Trial 2", second.getName());
		assertEquals(2, second.getCategory());
		assertEquals(20, second.getLevel());
		TrainingPanel.getInstance().cancel();
	}

	@Test
	public void aOnePageListTakesAwayThePageArrowsOfTheListBefore() throws Exception {
		openPanel();
		// Four activities make two pages and get the arrows; two fit on one page.
		deliverLists(4, 2);

		// The arrows stand in the panel's own container, beside the content area.
		Field arrows = TrainingPanel.class.getDeclaredField("contentPanel");
		arrows.setAccessible(true);
		// After the second list, which has two entries, the container holds no arrow children.
		assertEquals(0, ((Container) arrows.get(TrainingPanel.getInstance())).getChildren().size());
		TrainingPanel.getInstance().cancel();
	}

	private static void openPanel() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3302401, ActivityPacketHandler.getInstance());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7L, (short) 1, true, (byte) 1));
		TrainingPanel.getInstance().onInit();
	}

	/** One activity list a count: activity i has category i and level 10 * i. */
	private static void deliverLists(int... counts) throws Exception {
		for (final int count : counts) {
			// Each record holds int id i, category byte i, a byte 2, level short 10*i, name "Trial
			// i" and an empty string. For i=2 that gives category 2, level 20 and the name "Trial
			// 2", which are the values the first test reads back.
			TestWire.deliver(3302401, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeByte(count);
				for (int i = 1; i <= count; i++) {
					out.writeInt(i);
					out.writeByte(i);
					out.writeByte(2);
					out.writeShort(10 * i);
					out.writeUTF("Trial " + i);
					out.writeUTF("");
				}
			});
		}
	}
}
