/*
 * Feeds hand-built replies through TestWire.deliver to ActivityPacketHandler, which is registered
 * through EventBridge under both ids. The tests then check what lands in the ActivityData
 * singleton and on screen. setUp resets the rank to 0 and clears the rewards, so each test starts
 * from the same data. The info helper writes the information reply field by field: status 1
 * carries an empty message and any other status carries a refusal text. A status-0 reply must
 * leave the reset data as it was. The opponent reply must bring BattleAlertScreen to the top with
 * its name image drawn.
 */
package com.ralbero.game.event.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The world event's information reply and its opponent (whose alert shows the player's head icon),
 * through the ids GameBootstrap registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPacketHandlerTest {
	private static final int ACTIVITY_INFO = 4337921;
	private static final int OPPONENT = 4338433;

	@BeforeClass
	public static void loadLibrary() {
		// Loads the native BufferUtils library once for the whole class, before any setUp runs.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// Both ids are routed to the same handler instance.
		EventBridge.dispatchEvent(ACTIVITY_INFO, ActivityPacketHandler.getInstance());
		EventBridge.dispatchEvent(OPPONENT, ActivityPacketHandler.getInstance());
		ActivityData.getInstance().setRank(0);
		ActivityData.getInstance().clearRewards();
	}

	/** Status, message, rank, duration, description, title, text ids, then the reward rows. */
	private static byte[] info(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		// Status 1 gets an empty message; any other status gets the refusal text.
		out.writeUTF(status == 1 ? "" : "活动未开启");
		// 12 is the rank and 30 the duration, in the order the javadoc gives.
		out.writeInt(12);
		out.writeInt(30);
		out.writeUTF("击败对手获得积分");
		out.writeUTF("群雄逐鹿");
		out.writeInt(501);
		out.writeInt(502);
		// A reward count of one, followed by that row's fields; the first test expects exactly one
		// reward.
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
		// The rank comes straight from the int written after the message.
		assertEquals(12, data.getRank());
		assertEquals("群雄逐鹿", data.getTitle());
		assertEquals("击败对手获得积分", data.getDescription());
		// 502 is the second of the two text ids and is read as the end text.
		assertEquals(502, data.getEndTextId());
		assertEquals(1, data.getRewards().size());
	}

	@Test
	public void theCountdownShowsTheEventsRemainingTimeAsHoursMinutesAndSeconds() throws Exception {
		// The reply's duration is 30 seconds, counted from its arrival.
		TestWire.deliver(ACTIVITY_INFO, new byte[0], out -> out.write(info(1)));

		String countdown = ActivityData.getInstance().getCountdownText().getText();
		// Either 29 or 30 seconds remain, depending on whether a second boundary falls between the
		// reply's arrival and this read; 30 seconds formats as 00:00:30.
		assertTrue(countdown, countdown.matches("00:00:(29|30)"));
	}

	@Test
	public void theOpponentsAlertShowsThePlayersHeadIcon() throws Exception {
		BattleUnit player = new BattleUnit(7801L, (short) 2, true, (byte) 1);
		// The class, as PacketDecoder.readLocalPlayer reads it.
		player.setClassIndex((byte) 2);
		// The owner, with class index 2, is set before the reply arrives, because the alert shows
		// the player's head icon.
		GameManager.getInstance().getPlayerStats().setOwner(player);
		// Rank, count, name, kind, state, level.
		TestWire.deliver(OPPONENT, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(3);
			out.writeInt(5);
			out.writeUTF("Rival");
			out.writeByte(2);
			out.writeByte(0);
			out.writeShort(25);
		});

		BattleAlertScreen alert = BattleAlertScreen.getInstance();
		assertSame(alert, ScreenManager.getInstance().getTopScreen());
		Renderer renderer = TestWire.renderer();
		// nameImage is asserted only after one rendered frame, not straight after the reply.
		ScreenManager.getInstance().render(renderer);
		assertNotNull(alert.nameImage);
		// Closes the alert so it does not stay on top in later tests.
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void aRefusedReplyLeavesTheDataAsItWas() throws Exception {
		TestWire.deliver(ACTIVITY_INFO, new byte[0], out -> out.write(info(0)));

		// The refused reply still carries rank 12 and one reward row, yet the values setUp reset
		// remain: rank 0 and no rewards.
		assertEquals(0, ActivityData.getInstance().getRank());
		assertEquals(0, ActivityData.getInstance().getRewards().size());
	}
}
