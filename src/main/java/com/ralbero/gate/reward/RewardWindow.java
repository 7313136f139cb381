/*
 * Modal reward-centre window holding a tabbed panel with a reward list tab and an exchange tab.
 * onInit builds the layout, shows loading and sends two requests; the list reply later calls
 * buildRecordList through getInstance. The static instance doubles as the open flag: getInstance
 * creates it and cancel clears it.
 */
package com.ralbero.gate.reward;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TabbedPanel;

public final class RewardWindow extends AnimatedScreen {
	/**
	 * Non-null from getInstance until cancel, which is how RewardPacketHandler tells whether
	 * replies should update the window.
	 */
	public static RewardWindow instance;
	WindowFooterRenderer content;
	Texture titleImage;
	private RewardListPanel rewardList;

	public static RewardWindow getInstance() {
		if (instance == null) {
			instance = new RewardWindow();
		}

		return instance;
	}

	// whether the window is open
	public static boolean isOpen() {
		return instance != null;
	}

	@Override
	public final void onInit() {
		content = new WindowFooterRenderer();
		titleImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/southernheavenlygatev2/shg_window_title.png");
		// Centred on the screen, shifted 10px down. On 1280x720: x = (1280-980)/2 = 150, y =
		// (720-650)/2 + 10 = 45.
		super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - 980) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 650) / 2 + 10, 980,
				650);
		super.setHeaderHeight(0);
		super.setModal();
		super.setTint(0.5F);
		// The custom renderer draws the frame plus the title banner above the window top.
		super.setRenderer(new RewardWindowRenderer(this));
		TabbedPanel tab = new TabbedPanel();
		tab.setBounds(20, 20, super.getContentArea().getWidth() - 40,
				super.getContentArea().getHeight() - 20);
		super.getContentArea().addChild(tab);
		rewardList = new RewardListPanel();
		rewardList.setText("奖励");
		tab.addChild(rewardList);
		// Textures are loaded before content is built, for both tabs.
		rewardList.loadTextures();
		rewardList.buildContent();

		ExchangePanel exchangePanel = new ExchangePanel();
		exchangePanel.setText("兑换");
		tab.addChild(exchangePanel);
		exchangePanel.loadTextures();
		exchangePanel.buildContent();

		// Stays up until RewardPacketHandler's list reply reaches its finally block and calls
		// hideLoading.
		super.showLoading();
		Packet packet = Packet.create(17153);
		packet.send();
		
		Packet packet2 = Packet.create(16646);
		packet2.send();
		
	}

	@Override
	public final void cancel() {
		content.dispose();
		titleImage.release();
		// Clearing this makes isOpen false for late replies.
		instance = null;
	}

	public final void buildRecordList() {
		rewardList.buildRecordList();
	}
}
