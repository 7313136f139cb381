/*
 * Sets up the platform, registers SignInPacketHandler under the month and claim reply ids and
 * opens SignInPanel, whose onInit queues request 12869. Each test delivers the two-day month built
 * by deliverMonth into RewardEntryList and then selects a day through SignInClickListener. A
 * claimable day sends request 12870 with its key, and a status-1 reply marks it signed. A day
 * already signed sends nothing, and a status-2 reply leaves the state unchanged.
 */
package com.ralbero.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Daily sign-in: the panel asks for the month's rewards (12869, reply 3294465) and a claimable day
 * is claimed (12870, reply 3294721), with the handler registered under GameBootstrap's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPacketHandlerTest {
	private SignInPanel panel;

	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(3294465, SignInPacketHandler.getInstance());
		EventBridge.dispatchEvent(3294721, SignInPacketHandler.getInstance());
		TestWire.connect();
		panel = SignInPanel.getInstance();
		panel.onInit();
	}

	/**
	 * One day record: key byte, coins int, three zero ints (the last meaning no item), a zero
	 * short, a zero byte and the state byte. deliverMonth gives day 1 state 1, which is signed,
	 * and day 2 state 2, the claimable day the claim test selects.
	 */
	private static void day(DataOutputStream out, int key, int coins, int state) throws IOException {
		out.writeByte(key);
		out.writeInt(coins);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0); // no item
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(state);
	}

	private void deliverMonth() throws IOException {
		TestWire.deliver(3294465, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("十二月签到");
			out.writeShort(2);
			day(out, 1, 100, 1);
			day(out, 2, 200, 2);
		});
	}

	@Test
	public void theMonthIsListedAndAClaimableDayIsClaimed() throws Exception {
		assertEquals(12869, TestWire.next(12869).id);
		deliverMonth();
		assertEquals("十二月签到", RewardEntryList.getInstance().getTitle());
		assertEquals(2, RewardEntryList.getInstance().getEntries().size());
		RewardEntry second = RewardEntryList.getInstance().findByKey((byte) 2);
		assertEquals(200, second.getCoins());

		new SignInClickListener(panel).onItemSelected(second);
		TestWire.Request claim = TestWire.next(12870);
		// The claim body starts with the key of the selected day, 2.
		assertEquals(2, claim.body().readByte());
		// The claim's body is handed back with the reply, just as the refusal test passes { 2 },
		// which ties the reply to day 2.
		TestWire.deliver(3294721, claim.body, out -> {
			out.writeByte(1);
			out.writeUTF("");
		});
		assertEquals("signed", 1, second.getState());
	}

	@Test
	public void signedDaysSendNothingAndARefusedClaimChangesNothing() throws Exception {
		TestWire.next(12869);
		deliverMonth();
		RewardEntry first = RewardEntryList.getInstance().findByKey((byte) 1);
		new SignInClickListener(panel).onItemSelected(first);
		// Day 1 is already signed, so no 12870 request is queued.
		assertNull(TestWire.next(12870));

		RewardEntry second = RewardEntryList.getInstance().findByKey((byte) 2);
		TestWire.deliver(3294721, new byte[] { 2 }, out -> {
			out.writeByte(2);
			out.writeUTF("已签到");
		});
		assertEquals(2, second.getState());
	}
}
