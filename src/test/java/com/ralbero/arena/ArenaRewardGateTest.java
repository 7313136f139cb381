package com.ralbero.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralbero.activity.challenge.ExploreManager;
import com.ralbero.arena.mall.MallWindow;
import com.ralbero.arena.mall.ShopModel;
import com.ralbero.arena.shop.MarketWindow;
import com.ralbero.arena.shop.ShopManager;
import com.ralbero.arena.ui.BattleData;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.gate.reward.RewardInfo;
import com.ralbero.gate.reward.RewardManager;
import com.ralbero.gate.reward.RewardWindow;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.reward.ui.TaskStore;
import com.ralbero.southerngate.challenge.ChallengeState;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 13's jobs: a window opened sends its request, each reply is handed over through the
 * registry with the id GameBootstrap registers its handler under, and is read back from the
 * part's models.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaRewardGateTest {
	private static final byte[] NONE = new byte[0];
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		renderer = DefaultPlatform.getDefault().getRenderer();
		renderer.setViewport(0, 0, 1280, 720);
		renderer.setLogicalSize(1280, 720);
		EventBridge.dispatchEvent(3240449, com.ralbero.activity.challenge.ExploreProtocolHandler.getInstance());
		EventBridge.dispatchEvent(0x315601, com.ralbero.arena.ui.ResultPacketHandler.getInstance());
		EventBridge.dispatchEvent(0x329101, com.ralbero.arena.shop.ShopPacketHandler.getInstance());
		EventBridge.dispatchEvent(0x330801, com.ralbero.arena.mall.ShopPacketHandler.getInstance());
		EventBridge.dispatchEvent(4262145, com.ralbero.reward.ui.TaskPacketHandler.getInstance());
		EventBridge.dispatchEvent(4261377, com.ralbero.gate.reward.RewardPacketHandler.getInstance());
		EventBridge.dispatchEvent(3342593, com.ralbero.southerngate.challenge.ServerMessageHandler.getInstance());
	}

	/** Started and drawn once, as ScreenManager does each frame; onInit runs on that draw. */
	private void open(Window window) {
		window.start();
		ScreenManager.getInstance().render(renderer);
	}

	private void close(Window window) {
		window.dismiss();
		ScreenManager.getInstance().render(renderer);
	}

	private static void ok(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
	}

	@Test
	public void exploreSnapshotFillsTheThreeCards() throws IOException {
		TestWire.deliver(3240449, NONE, out -> {
			ok(out);
			out.writeShort(30); out.writeInt(5); out.writeByte(2); out.writeInt(0); out.writeUTF("夺宝");
			out.writeShort(35); out.writeInt(0); out.writeShort(3); out.writeInt(10); out.writeInt(20); out.writeUTF("招财");
			out.writeShort(40); out.writeByte(0); out.writeByte(0); out.writeShort(4); out.writeInt(50);
			out.writeInt(100); out.writeUTF("探索"); out.writeUTF(""); out.writeBoolean(false);
			out.writeInt(0); out.writeByte(0); out.writeByte(0);
		});
		assertEquals(30, ExploreManager.getInstance().getStage().getRequiredLevel());
		assertEquals(3, ExploreManager.getInstance().getExchange().getUsesLeft());
		assertEquals(40, ExploreManager.getInstance().getSession().getLevel());
	}

	@Test
	public void badgeShopAndMallAskForTheirListsAndHoldTheReplies() throws IOException {
		ShopManager.reset();
		open(MarketWindow.updateTransition());
		assertEquals(12945, TestWire.nextRequest().id);
		TestWire.deliver(0x329101, NONE, out -> {
			ok(out);
			out.writeInt(9); out.writeUTF("竞技场商店"); out.writeInt(0); out.writeInt(1); out.writeInt(5); out.writeInt(20);
			out.writeByte(1);
			out.writeInt(0); out.writeInt(77); out.writeByte(3); out.writeInt(150); out.writeShort(0); out.writeBoolean(false);
			out.writeByte(0);
		});
		assertEquals(9, ShopManager.getInstance().getState().getId());
		assertEquals(1, ShopManager.getInstance().getItems().size());
		close(MarketWindow.updateTransition());

		open(MallWindow.updateTransition());
		assertEquals(13064, TestWire.nextRequest().id);
		TestWire.deliver(0x330801, NONE, out -> {
			ok(out);
			out.writeInt(4); out.writeUTF(""); out.writeInt(0); out.writeInt(2); out.writeInt(6); out.writeInt(30);
			out.writeByte(1);
			out.writeInt(0); out.writeInt(501); out.writeByte(1); out.writeInt(1); out.writeShort(80); out.writeBoolean(false);
			out.writeByte(0);
		});
		assertEquals(1, ShopModel.getInstance().getItems().size());
		assertEquals(30, ShopModel.getInstance().getInventory().getCost());
		close(MallWindow.updateTransition());
	}

	@Test
	public void rewardTasksAndGateInfosAndSouthernGateCounters() throws IOException {
		// The activity id comes from the request echoed as the attachment.
		TestWire.deliver(4262145, TestWire.ints(31), out -> {
			ok(out);
			out.writeUTF("充值返利");
			out.writeUTF("单笔充值即送");
		});
		assertEquals("充值返利", TaskStore.getInstance().getType(31).getSubtitle());
		assertNull(TaskStore.getInstance().getType(32));

		RewardManager.getInstance().clearAll();
		TestWire.deliver(4261377, NONE, out -> {
			ok(out);
			out.writeUTF("南天门");
			out.writeUTF("兑换说明");
		});
		RewardInfo info = (RewardInfo) RewardManager.getInstance().getInfos().elementAt(0);
		assertEquals("南天门", info.getName());

		TestWire.deliver(3342593, NONE, out -> {
			ok(out);
			out.writeByte(2); out.writeByte(5); out.writeInt(1); out.writeInt(3); out.writeInt(40);
		});
		assertEquals(2, ChallengeState.getInstance().getUsedChallenges());
		assertEquals(40, ChallengeState.getInstance().getRefreshCost());
	}

	@Test
	public void arenaStatusIsKeptAndFailedRepliesChangeNothing() throws IOException {
		TestWire.deliver(0x315601, NONE, out -> {
			ok(out);
			out.writeShort(7); out.writeShort(2); out.writeInt(12);
		});
		assertEquals(12, BattleData.getInstance().getStageNo());
		TestWire.deliver(0x315601, NONE, out -> {
			out.writeByte(0);
			out.writeUTF("失败");
		});
		assertEquals(12, BattleData.getInstance().getStageNo());

		RewardManager.getInstance().clearAll();
		TestWire.deliver(4261377, NONE, out -> {
			out.writeByte(0);
			out.writeUTF("失败");
		});
		assertEquals(0, RewardManager.getInstance().getInfos().size());
	}

	@Test
	public void openingTheGateRewardWindowRequestsItsListAndInfos() throws IOException {
		open(RewardWindow.updateTransition());
		assertEquals(17153, TestWire.nextRequest().id);
		assertEquals(16646, TestWire.nextRequest().id);
		close(RewardWindow.updateTransition());
		assertFalse(RewardWindow.getPriority());
	}
}
