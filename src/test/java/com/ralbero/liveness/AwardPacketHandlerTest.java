/*
 * Checks AwardPacketHandler. An open AwardScreen asks for the list with request 12818, the daily
 * list fills AwardRegistry, and a claim reply naming award 77 marks that award claimed. A list
 * delivered while the screen is closed is not kept.
 */
package com.ralbero.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwardPacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3281409, AwardPacketHandler.getInstance());
		EventBridge.dispatchEvent(3281665, AwardPacketHandler.getInstance());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7L, (short) 1, true, (byte) 1));
	}

	/**
	 * One daily list holding one reward. The byte 4 is what getType returns, and the int 77 is the
	 * award id that the claim reply names.
	 */
	private static void dailyList() throws IOException {
		TestWire.deliver(3281409, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			out.writeInt(2);
			out.writeByte(1);
			out.writeByte(4);
			out.writeInt(31);
			out.writeUTF("Earn coins");
			out.writeShort(1);
			out.writeByte(1);
			out.writeByte(3);
			out.writeByte(10);
			out.writeByte(1);
			out.writeInt(77);
			out.writeInt(1);
			out.writeInt(2);
			out.writeInt(40);
			out.writeInt(0);
			out.writeShort(40);
			out.writeBoolean(false);
		});
	}

	@Test
	public void theOpenScreenAsksForTheListAndAClaimMarksTheAward() throws Exception {
		// onInit sends the list request, so it must run before the list arrives.
		AwardScreen.getInstance().onInit();
		assertEquals(12818, TestWire.nextRequest().id);
		dailyList();
		assertEquals(4, ((RewardItem) AwardRegistry.getInstance().getRewards().get(0)).getType());
		assertFalse(AwardRegistry.getInstance().findAward(77).isClaimed());

		// The claim reply is result 1, an empty message, then the id 77 of the award it marks.
		TestWire.deliver(3281665, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(77);
		});

		assertTrue(AwardRegistry.getInstance().findAward(77).isClaimed());
		AwardScreen.getInstance().cancel();
	}

	@Test
	public void aListArrivingWithTheScreenClosedIsNotKept() throws Exception {
		dailyList();

		// Without onInit the screen is not open, so the registry stays empty.
		assertEquals(0, AwardRegistry.getInstance().getRewards().size());
	}
}
