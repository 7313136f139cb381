/*
 * Modal 1200x600 reward screen centred on the display, holding a tabbed panel with login,
 * recharge, VIP, activity and level tabs. onInit stores the window in a static field that isOpen
 * checks, builds the tabs, builds the activity rows from data already in RewardDataManager, sends
 * four packets and plays a sound. Every tab except activity gets a loading overlay. cancel
 * releases the manager's entries and clears the static field, so isOpen then returns false.
 */
package com.ralbero.reward.ui2;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

public final class RewardWindow extends AnimatedScreen {
	static private RewardWindow instance;
	private LoginRewardPanel loginPanel;
	private RechargeRewardPanel rechargePanel;
	private VipPanel vipPanel;
	private ActivityRewardPanel activityPanel;
	private LevelRewardPanel levelPanel;
	private TabbedPanel contentPanel;

	// 窗口实例是否存在
	public static boolean isOpen() {
		if (instance != null) {
			return true;
		} else {
			return false;
		}
	}

	// 创建各页签并发送请求
	@Override
	public final void onInit() {
		instance = this;
		// Creates the manager singleton if it does not exist yet.
		RewardDataManager.getInstance();

		// 设置窗口位置和大小
		super.setBounds((DefaultPlatform.getDefault()
				.getScreenWidth() - 1200) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 1200, 600);
		super.setTitle("奖励中心");
		super.setModal();

		// 创建选项卡面板
		contentPanel = new TabbedPanel();
		contentPanel.setId(8002019);
		contentPanel.setSelectionListener(new RewardWindowListener(this));
		contentPanel.setBounds(0, 0, super.getContentArea().getWidth(), super
				.getContentArea().getHeight());
		super.getContentArea().addChild(contentPanel);

		// 设置登录奖励并添加加载提示
		loginPanel = new LoginRewardPanel();
		loginPanel.setText("登录奖励");
		// 添加登录面板
		contentPanel.addChild(loginPanel);
		// Each overlay takes the size its tab has at the moment the overlay is added.
		final LoadingOverlay newContainer2 = new LoadingOverlay();
		newContainer2.setBounds(0, 0, loginPanel.getWidth(), loginPanel
				.getHeight());
		loginPanel.addChild(newContainer2);

		// 设置充值面板
		rechargePanel = new RechargeRewardPanel();
		rechargePanel.setText("充值福利");
		// 添加充值面板
		contentPanel.addChild(rechargePanel);
		final LoadingOverlay newContainer3 = new LoadingOverlay();
		newContainer3.setBounds(0, 0, rechargePanel.getWidth(), rechargePanel
				.getHeight());
		rechargePanel.addChild(newContainer3);

		// 设置VIP面板
		vipPanel = new VipPanel();
		vipPanel.setText("VIP");
		// 添加VIP面板
		contentPanel.addChild(vipPanel);
		final LoadingOverlay newContainer4 = new LoadingOverlay();
		newContainer4.setBounds(0, 0, vipPanel.getWidth(), vipPanel
				.getHeight());
		vipPanel.addChild(newContainer4);

		// 初始化活动奖励面板
		activityPanel = new ActivityRewardPanel();
		activityPanel.setText("活动奖励");
		// Bounds must be set before buildLayout, because its layout reads this panel's size.
		activityPanel.setBounds(0, 0, contentPanel.getWidth(),
				contentPanel.getHeight());
		contentPanel.addChild(activityPanel);
		activityPanel.buildLayout();

		// 初始化等级奖励面板
		levelPanel = new LevelRewardPanel();
		levelPanel.setText("等级奖励");
		levelPanel.setBounds(0, 0, contentPanel.getWidth(), contentPanel
				.getHeight());
		contentPanel.addChild(levelPanel);
		final LoadingOverlay newContainer5 = new LoadingOverlay();
		newContainer5.setBounds(0, 0, levelPanel.getWidth(), levelPanel
				.getHeight());
		levelPanel.addChild(newContainer5);

		// Requests go out in a fixed order: 12869 with a true flag, then 17669, 17671 and 12884
		// with empty bodies.
		final Packet newPacket3 = Packet
				.create(12869);
		final Packet packet = newPacket3;
		packet.getBody().writeBoolean(true);
		packet.send();

		final Packet newPacket4 = Packet
				.create(17669);
		newPacket4.send();

		final Packet newPacket5 = Packet
				.create(17671);
		newPacket5.send();

		final Packet newPacket6 = Packet
				.create(12884);
		newPacket6.send();

		SoundBank.getInstance().play(1003);
	}

	@Override
	public final void cancel() {
		// 释放奖励数据
		RewardDataManager dataManager = RewardDataManager.getInstance();

		// Entries are released here while the activity rows and claim listeners still hold
		// references to them.
		dataManager.releaseAll();
		instance = null;
	}
}
