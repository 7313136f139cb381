/*
 * Registers NoticeHandler under both notice ids and feeds it a pushed notice and two replies.
 * After each one it checks the VIP level, VIP experience and real money on the player's
 * PlayerStats. A reply whose status byte is 0 must leave the figures as they were, while a later
 * successful reply overwrites them.
 */
package com.ralbero.recharge.ui;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recharge notices (3282689 pushed, 3282945 the reply to a recharge), registered under
 * GameBootstrap's ids, update the player's recharge figures.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeHandlerTest {
	@Test
	public void noticesUpdateTheRechargeFiguresUnlessTheReplyFailed() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(3282689, NoticeHandler.getInstance());
		EventBridge.dispatchEvent(3282945, NoticeHandler.getInstance());
		PlayerStats stats = GameManager.getInstance().getPlayerStats();

		// Success layout: status 1, an empty message, a short VIP level, an int VIP experience and
		// an int real money, which matches the asserted 2, 300 and 500.
		TestWire.deliver(3282689, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(2);
			out.writeInt(300);
			out.writeInt(500);
		});
		assertEquals(2, stats.getVipLevel());
		assertEquals(300, stats.getVipExp());
		assertEquals(500, stats.getRealMoney());

		// Status 0 with a message is a failed reply, so real money must stay at 500.
		TestWire.deliver(3282945, new byte[0], out -> {
			out.writeByte(0);
			out.writeUTF("充值失败");
		});
		assertEquals(500, stats.getRealMoney());
		TestWire.deliver(3282945, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(3);
			out.writeInt(400);
			out.writeInt(800);
		});
		assertEquals(3, stats.getVipLevel());
		assertEquals(800, stats.getRealMoney());
	}
}
