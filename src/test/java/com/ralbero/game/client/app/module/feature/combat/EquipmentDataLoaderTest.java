package com.ralbero.game.client.app.module.feature.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralbero.battle.pass.PassData;
import com.ralbero.battle.pass.PassScreen;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.ScreenManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stage-clear result with its rewards, through the id GameBootstrap registers, shown once no
 * script runs (battle.pass.PassScreenTest reads the result rows and presses the return button).
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentDataLoaderTest {
	private static final int STAGE_RESULT = 3147009;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(STAGE_RESULT, EquipmentDataLoader.getInstance());
		TriggerManager.getInstance().clear();
		TriggerManager.getInstance().setSuspended(false);
	}

	@After
	public void close() {
		TriggerManager.getInstance().clear();
		PassScreen.getInstance().dismiss();
	}

	@Test
	public void theRewardListGoesToThePassScreenWhichOpensWhenTheScriptsAreDone() throws Exception {
		TestWire.deliver(STAGE_RESULT, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// stage, turns, difficulty, seconds, loot flag, kills, grade, gold, exp, rank, item flag
			out.writeInt(1101);
			out.writeInt(20);
			out.writeByte(2);
			out.writeInt(65);
			out.writeByte(0);
			out.writeInt(14);
			out.writeByte(3);
			out.writeInt(120);
			out.writeInt(300);
			out.writeInt(1);
			out.writeInt(1);
			// the item list (ItemListReader): count, then duration, icon, name, level and count
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(2001);
			out.writeUTF("铁剑");
			out.writeShort(5);
			out.writeByte(2);
		});
		TriggerManager.getInstance().handleEvent(null);

		assertSame(PassScreen.getInstance(), ScreenManager.getInstance().getTopScreen());
		// The screen keeps its data for its renderer alone.
		Field field = PassScreen.class.getDeclaredField("data");
		field.setAccessible(true);
		PassData data = (PassData) field.get(PassScreen.getInstance());
		assertEquals(1, data.getRewards().size());
		RewardItem reward = (RewardItem) data.getRewards().get(0);
		assertEquals("铁剑", reward.getDetail().getName());
		assertEquals(5, reward.getDetail().getLevel());
	}
}
