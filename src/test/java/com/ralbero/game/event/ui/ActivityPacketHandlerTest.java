package com.ralbero.game.event.ui;

import static org.junit.Assert.assertEquals;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The world event's information reply, through the id GameBootstrap registers. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPacketHandlerTest {
	private static final int ACTIVITY_INFO = 4337921;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(ACTIVITY_INFO, ActivityPacketHandler.getInstance());
		ActivityData.getInstance().setRank(0);
		ActivityData.getInstance().clearRewards();
	}

	/** Status, message, rank, duration, description, title, text ids, then the reward rows. */
	private static byte[] info(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		out.writeUTF(status == 1 ? "" : "活动未开启");
		out.writeInt(12);
		out.writeInt(30);
		out.writeUTF("击败对手获得积分");
		out.writeUTF("群雄逐鹿");
		out.writeInt(501);
		out.writeInt(502);
		out.writeByte(1);
		out.writeInt(1);
		out.writeInt(2001);
		out.writeUTF("元宝");
		out.writeByte(3);
		out.writeInt(50);
		return bytes.toByteArray();
	}

	@Test
	public void theEventInformationFillsTheActivityData() throws Exception {
		TestWire.deliver(ACTIVITY_INFO, new byte[0], out -> out.write(info(1)));

		ActivityData data = ActivityData.getInstance();
		assertEquals(12, data.getRank());
		assertEquals("群雄逐鹿", data.getTitle());
		assertEquals("击败对手获得积分", data.getDescription());
		assertEquals(502, data.getEndTextId());
		assertEquals(1, data.getRewards().size());
	}

	@Test
	public void aRefusedReplyLeavesTheDataAsItWas() throws Exception {
		TestWire.deliver(ACTIVITY_INFO, new byte[0], out -> out.write(info(0)));

		assertEquals(0, ActivityData.getInstance().getRank());
		assertEquals(0, ActivityData.getInstance().getRewards().size());
	}
}
