/*
 * Drives several game windows through the test wire. Setup connects, clears ScreenManager's
 * private stacks by reflection, gives the player an owner and binds each reply id to its handler
 * as startup does. `open` starts a window and renders one frame, which runs onInit and sends the
 * window's request. Each test then checks the request id, delivers a hand-built reply that begins
 * with a status byte and a message, and reads the result back from the part's singleton model.
 * Teardown closes open windows and clears running effects, because all tests share these
 * singletons.
 */
package com.ralbero.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.activity.challenge.CoinBoxPanel;
import com.ralbero.activity.challenge.ExploreManager;
import com.ralbero.activity.challenge.ExplorePanel;
import com.ralbero.arena.mall.MallWindow;
import com.ralbero.arena.mall.ShopModel;
import com.ralbero.arena.shop.MarketWindow;
import com.ralbero.arena.shop.ShopManager;
import com.ralbero.arena.ui.ArenaWindow;
import com.ralbero.arena.ui.BattleData;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.gate.reward.RewardInfo;
import com.ralbero.gate.reward.RewardRecord;
import com.ralbero.gate.reward.RewardManager;
import com.ralbero.gate.reward.RewardWindow;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.reward.ui.ActionCenterPanel;
import com.ralbero.reward.ui.TaskStore;
import com.ralbero.southerngate.challenge.ChallengeState;
import com.ralbero.southerngate.challenge.ChallengeWindow;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parts' jobs: a window opened sends its request, the reply is handed over through the
 * registry with the id GameBootstrap registers its handler under, and is read back from the
 * part's models.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaRewardGateTest {
	/**
	 * This is the empty attachment, for replies whose handler reads nothing from an echoed
	 * request.
	 */
	private static final byte[] NONE = new byte[0];
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		renderer = TestWire.renderer();
		// Windows that earlier tests of the run left on the stacks are dropped, not drawn: one
		// never initialised fails in cancel, and a popup left open keeps every panel from drawing.
		for (String stack : new String[] {"screens", "panels", "popups", "overlays"}) {
			// The stacks are private fields, so they are reached by reflection and cleared in
			// place on the singleton.
			Field field = ScreenManager.class.getDeclaredField(stack);
			field.setAccessible(true);
			((Vector) field.get(ScreenManager.getInstance())).clear();
		}
		// The explore cards read the player's level when they lay out their buttons.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7L, (short) 40, true, (byte) 1));
		// Each reply id is bound to the handler singleton that reads it. Both arena ids go to one
		// result handler, and the task and reward handlers each take two ids.
		EventBridge.dispatchEvent(3240449, com.ralbero.activity.challenge.ExploreProtocolHandler.getInstance());
		EventBridge.dispatchEvent(3233025, com.ralbero.arena.ui.ResultPacketHandler.getInstance());
		EventBridge.dispatchEvent(3233281, com.ralbero.arena.ui.ResultPacketHandler.getInstance());
		EventBridge.dispatchEvent(3313921, com.ralbero.arena.shop.ShopPacketHandler.getInstance());
		EventBridge.dispatchEvent(3344385, com.ralbero.arena.mall.ShopPacketHandler.getInstance());
		EventBridge.dispatchEvent(4260097, com.ralbero.reward.ui.TaskPacketHandler.getInstance());
		EventBridge.dispatchEvent(4262145, com.ralbero.reward.ui.TaskPacketHandler.getInstance());
		EventBridge.dispatchEvent(4391169, com.ralbero.gate.reward.RewardPacketHandler.getInstance());
		EventBridge.dispatchEvent(4261377, com.ralbero.gate.reward.RewardPacketHandler.getInstance());
		EventBridge.dispatchEvent(3302657, com.ralbero.southerngate.challenge.ServerMessageHandler.getInstance());
	}

	/**
	 * Closes whatever the test left open, so no window of this class outlives it, and drops the
	 * floating texts the southern gate started, which later tests would draw on a surface of no width.
	 */
	@After
	public void tearDown() throws Exception {
		// Windows are closed before the effects list is cleared; the second step does not depend
		// on a window still being open.
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		// The effect manager and its list are reached by reflection, with getInstance and the
		// field both made accessible.
		Class<?> effects = Class.forName("com.ralbero.battle.effect.EffectManager");
		Method instance = effects.getDeclaredMethod("getInstance");
		instance.setAccessible(true);
		Field running = effects.getDeclaredField("effects");
		running.setAccessible(true);
		((Vector) running.get(instance.invoke(null))).clear();
	}

	/** Started and drawn once, as ScreenManager does each frame; onInit runs on that draw. */
	private void open(Window window) {
		window.start();
		// Only this render runs onInit, so no request is queued until it has happened.
		ScreenManager.getInstance().render(renderer);
	}

	private static void ok(DataOutputStream out) throws IOException {
		// Status 1 with an empty message is the success header that every reply here begins with.
		// Failures are written as status 0 followed by a text.
		out.writeByte(1);
		out.writeUTF("");
	}

	@Test
	public void theExplorePanelAsksForItsSnapshotAndTheReplyFillsTheThreeCards() throws IOException {
		open(ExplorePanel.getInstance());
		assertEquals(12658, TestWire.nextRequest().id);
		TestWire.deliver(3240449, NONE, out -> {
			ok(out);
			// The explore reply has three card blocks: a stage needing level 30, an exchange with
			// 3 uses left, and a session at level 40 with one item.
			out.writeShort(30); out.writeInt(5); out.writeByte(2); out.writeInt(0); out.writeUTF("夺宝");
			out.writeShort(35); out.writeInt(0); out.writeShort(3); out.writeInt(10); out.writeInt(20); out.writeUTF("招财");
			out.writeShort(40); out.writeByte(0); out.writeByte(0); out.writeShort(4); out.writeInt(50);
			out.writeInt(100); out.writeUTF("探索"); out.writeUTF(""); out.writeBoolean(true);
			out.writeInt(0); out.writeByte(0);
			out.writeByte(1);
			out.writeInt(9); out.writeUTF("助手"); out.writeByte(1); out.writeByte(2); out.writeShort(30);
		});
		assertEquals(30, ExploreManager.getInstance().getStage().getRequiredLevel());
		assertEquals(3, ExploreManager.getInstance().getExchange().getUsesLeft());
		assertEquals(40, ExploreManager.getInstance().getSession().getLevel());
		assertEquals(1, ExploreManager.getInstance().getSession().getItems().size());
		// The cards are laid out and drawn with their button painters.
		ScreenManager.getInstance().render(renderer);
	}

	@Test
	public void theCoinBoxAddsOneReturnButtonOnceItsLidHasSettled() {
		CoinBoxPanel box = CoinBoxPanel.getInstance();
		box.setRewardValue(120);
		open(box);
		// 200 frames give the lid time to settle. The assertion of exactly one child checks that
		// the return button is added once, not once per frame.
		for (int frame = 0; frame < 200; frame++) {
			ScreenManager.getInstance().render(renderer);
		}
		assertEquals(1, box.getContentArea().getChildren().size());
	}

	@Test
	public void theArenaWindowAsksForItsStateAndTheReplyIsKept() throws IOException {
		open(ArenaWindow.getInstance());
		assertEquals(12629, TestWire.nextRequest().id);
		TestWire.deliver(3233025, NONE, out -> {
			ok(out);
			// The first int is the rank (880), which is read back below. The buy price 12 is the
			// second int on the next line.
			out.writeInt(880); out.writeInt(3); out.writeInt(2); out.writeBoolean(false); out.writeBoolean(false);
			out.writeInt(4); out.writeInt(12);
			out.writeByte(1); out.writeShort(15); out.writeShort(20); out.writeShort(2); out.writeShort(5);
			out.writeInt(12); out.writeByte(1);
			out.writeInt(0); out.writeInt(60); out.writeInt(0);
			out.writeInt(50); out.writeInt(0); out.writeInt(0); out.writeInt(0);
			out.writeByte(0);
			out.writeByte(1);
			out.writeInt(801); out.writeByte(1); out.writeUTF("徽章"); out.writeShort(2); out.writeInt(10); out.writeInt(1);
			out.writeByte(1); out.writeUTF("战报");
		});
		assertEquals(880, BattleData.getInstance().getMyRank());
		assertEquals(12, BattleData.getInstance().getBuyPrice());
		// The last reward log line ends with the 50 written in this reply.
		assertEquals("金币 x50", BattleData.getInstance().getRewardLog().lastElement());
		assertEquals(1, BattleData.getInstance().getOpponents().size());
		assertEquals(1, BattleData.getInstance().getEvents().size());
	}

	@Test
	public void badgeShopAndMallAskForTheirListsAndHoldTheReplies() throws Exception {
		// Resetting first drops items from earlier tests, so the count asserted below is only this
		// reply's.
		ShopManager.reset();
		open(MarketWindow.getInstance());
		assertEquals(12945, TestWire.nextRequest().id);
		TestWire.deliver(3313921, NONE, out -> {
			ok(out);
			out.writeInt(9); out.writeUTF("竞技场商店"); out.writeInt(0); out.writeInt(1); out.writeInt(5); out.writeInt(20);
			out.writeByte(1);
			out.writeInt(0); out.writeInt(77); out.writeByte(3); out.writeInt(150); out.writeShort(0); out.writeBoolean(false);
			out.writeByte(0);
		});
		assertEquals(9, ShopManager.getInstance().getState().getId());
		assertEquals(1, ShopManager.getInstance().getItems().size());
		// Calling teardown mid-test closes the market, so the mall's request is the next one
		// queued.
		tearDown();

		open(MallWindow.getInstance());
		assertEquals(13064, TestWire.nextRequest().id);
		TestWire.deliver(3344385, NONE, out -> {
			ok(out);
			out.writeInt(4); out.writeUTF(""); out.writeInt(0); out.writeInt(2); out.writeInt(6); out.writeInt(30);
			out.writeByte(1);
			out.writeInt(0); out.writeInt(501); out.writeByte(1); out.writeInt(1); out.writeShort(80); out.writeBoolean(false);
			out.writeByte(0);
		});
		assertEquals(1, ShopModel.getInstance().getItems().size());
		assertEquals(30, ShopModel.getInstance().getInventory().getCost());
	}

	@Test
	public void aRefreshWithNoneLeftOpensNoPaymentInTheBadgeShopOrTheMall() throws Exception {
		// The shop is reset here too, so the reply fully defines its state before the refresh
		// press.
		ShopManager.reset();
		MarketWindow market = MarketWindow.getInstance();
		open(market);
		// The request's body is echoed as the attachment. The reply gives equal counts, 5 and 5 (6
		// and 6 for the mall), and no items.
		TestWire.deliver(3313921, TestWire.next(12945).body, out -> {
			ok(out);
			out.writeInt(9); out.writeUTF(""); out.writeInt(0); out.writeInt(5); out.writeInt(5); out.writeInt(20);
			out.writeByte(0);
			out.writeByte(0);
		});
		// Pressing refresh and then rendering gives any dialog the press opens a frame to come to
		// the top; the top screen must not be the recharge dialog.
		TestWire.press(TestWire.find(market.getContentArea(), "刷新"));
		ScreenManager.getInstance().render(renderer);
		assertFalse(ScreenManager.getInstance().getTopScreen() instanceof RechargeDialog);
		tearDown();

		MallWindow mall = MallWindow.getInstance();
		open(mall);
		TestWire.deliver(3344385, TestWire.next(13064).body, out -> {
			ok(out);
			out.writeInt(4); out.writeUTF(""); out.writeInt(0); out.writeInt(6); out.writeInt(6); out.writeInt(30);
			out.writeByte(0);
			out.writeByte(0);
		});
		TestWire.press(TestWire.find(mall.getContentArea(), "刷新"));
		ScreenManager.getInstance().render(renderer);
		assertFalse(ScreenManager.getInstance().getTopScreen() instanceof RechargeDialog);
	}

	@Test
	public void theActionCentreListsItsTasksAndAsksForEachOnesDetail() throws IOException {
		open(ActionCenterPanel.getInstance());
		assertEquals(16641, TestWire.nextRequest().id);
		TestWire.deliver(4260097, NONE, out -> {
			ok(out);
			out.writeByte(1);
			out.writeInt(31); out.writeByte(2); out.writeUTF("充值返利");
		});
		assertEquals(1, TaskStore.getInstance().getTasks().size());
		// The reply alone causes a detail request for each listed task. With one task, the next
		// request carries its id, 31, in the trailer.
		TestWire.Request detail = TestWire.nextRequest();
		assertEquals(16649, detail.id);
		assertEquals(31, detail.trailer.readInt());

		// The activity id comes from the request echoed as the attachment.
		TestWire.deliver(4262145, TestWire.ints(31), out -> {
			ok(out);
			out.writeUTF("充值返利");
			out.writeUTF("单笔充值即送");
		});
		assertEquals("充值返利", TaskStore.getInstance().getType(31).getSubtitle());
	}

	/** The reward list: one reward without an item (long id, state, three texts, five amounts). */
	private static void oneReward(DataOutputStream out) throws IOException {
		// Both reward tests share this reply, a list of one record with no item.
		ok(out);
		out.writeShort(1);
		out.writeLong(501L); out.writeByte(0); out.writeUTF("首通奖励"); out.writeUTF("通关即得"); out.writeUTF("");
		out.writeInt(100); out.writeInt(0); out.writeInt(0); out.writeInt(500); out.writeInt(0);
		out.writeInt(0); out.writeShort(0); out.writeBoolean(false);
	}

	@Test
	public void theGateRewardWindowAsksForItsListAndInfosAndHoldsTheReplies() throws IOException {
		open(RewardWindow.getInstance());
		// Opening the reward window sends two requests, in this order.
		assertEquals(17153, TestWire.nextRequest().id);
		assertEquals(16646, TestWire.nextRequest().id);
		TestWire.deliver(4391169, NONE, ArenaRewardGateTest::oneReward);
		assertEquals("首通奖励", ((RewardRecord) RewardManager.getInstance().getRecords().elementAt(0)).getTitle());
		TestWire.deliver(4261377, NONE, out -> {
			ok(out);
			out.writeUTF("南天门");
			out.writeUTF("兑换说明");
		});
		assertEquals("南天门", ((RewardInfo) RewardManager.getInstance().getInfos().elementAt(0)).getName());
	}

	@Test
	public void theSouthernGateWindowAsksForItsStagesAndTheReplyFillsThem() throws IOException {
		open(ChallengeWindow.getInstance());
		assertEquals(12901, TestWire.nextRequest().id);
		TestWire.deliver(3302657, NONE, out -> {
			ok(out);
			out.writeInt(5); out.writeInt(0); out.writeByte(2); out.writeByte(5);
			out.writeInt(1); out.writeInt(3); out.writeInt(40); out.writeInt(20);
			out.writeByte(1);
			out.writeInt(1); out.writeInt(100); out.writeInt(50); out.writeUTF("第一关"); out.writeShort(30); out.writeBoolean(false);
			out.writeInt(10); out.writeInt(0); out.writeInt(20); out.writeInt(0);
		});
		assertEquals(1, ChallengeState.getInstance().getChallenges().size());
		assertEquals(2, ChallengeState.getInstance().getUsedChallenges());
		assertEquals(40, ChallengeState.getInstance().getRefreshCost());
	}

	@Test
	public void failedOrLateRepliesChangeNothingAndAFailedStageListClosesTheWindow() throws IOException {
		// The first reply succeeds with price 12. The second has status 0, and the price must stay
		// 12.
		TestWire.deliver(3233281, NONE, out -> {
			ok(out);
			out.writeShort(7); out.writeShort(2); out.writeInt(12);
		});
		TestWire.deliver(3233281, NONE, out -> {
			out.writeByte(0);
			out.writeUTF("失败");
		});
		assertEquals(12, BattleData.getInstance().getBuyPrice());

		// A reward list that arrives once the window has closed is dropped.
		assertFalse(RewardWindow.isOpen());
		// Delivered while the window is shut, the list is dropped and the record count stays 0.
		TestWire.deliver(4391169, NONE, ArenaRewardGateTest::oneReward);
		assertEquals(0, RewardManager.getInstance().getRecords().size());

		open(ChallengeWindow.getInstance());
		assertTrue(ChallengeWindow.isOpen());
		TestWire.deliver(3302657, NONE, out -> {
			out.writeByte(0);
			out.writeUTF("失败");
		});
		// The window closes after a few frames rather than at once. Up to 8 renders are tried,
		// stopping as soon as it has closed.
		for (int i = 0; i < 8 && ChallengeWindow.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
		assertFalse(ChallengeWindow.isOpen());
	}
}
