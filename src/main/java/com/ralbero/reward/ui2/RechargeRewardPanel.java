/*
 * Recharge-reward tab that loads five reward textures, a looping animation and two renderers in
 * its constructor, and records its construction time together with a 600 ms duration. release
 * frees only the five textures, after the base release, and leaves every one of them null.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.panel.Panel2Renderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.ui.widget.LoopAnimation;

public final class RechargeRewardPanel extends Container {
	// 背景
	private Texture rechargeBgImage;
	private Texture textArtImage;
	private Texture textBgImage;
	private Texture rewardItemBgImage;
	private Texture alreadyGainedImage;
	private LoopAnimation uiAnimation;
	private Button1Renderer backgroundEffect;
	private Panel2Renderer pageLayer;
	private ItemPicker dialog;
	/**
	 * Starts at 0; rootPanel and dialog start null.
	 */
	private int selectedIndex;
	private Container rootPanel;

	/**
	 * Both flags start false in the constructor.
	 */
	private boolean loaded;
	private boolean closing;
	/**
	 * Wall-clock milliseconds at construction; a span of durationMillis from it ends at startTime
	 * + 600.
	 */
	private long startTime;
	private long durationMillis;

	public RechargeRewardPanel() {
		this.rechargeBgImage = DefaultPlatform.getDefault()
				.loadImage("/images/ui/reward/recharge_bg.png");
		this.textArtImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/text_art.png");
		this.textBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/text_bg.png");
		this.rewardItemBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/reward_item_bg.png");
		this.alreadyGainedImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/already_gained.png");
		this.uiAnimation = new LoopAnimation("/ani/ui/1002.ani");
		this.backgroundEffect = new Button1Renderer();
		this.pageLayer = new Panel2Renderer();
		this.dialog = null;

		this.selectedIndex = 0;
		this.rootPanel = null;

		this.loaded = false;
		this.closing = false;
		// System.currentTimeMillis follows the wall clock, so a clock change shifts any elapsed
		// time measured from this value.
		this.startTime = System.currentTimeMillis();

		this.durationMillis = 600L;
	}

	@Override
	public final void release() {
		super.release();
		// All five textures are assigned in the constructor, so they are recycled here without
		// null checks.
		this.rechargeBgImage.recycle();
		this.rechargeBgImage = null;
		this.textArtImage.recycle();
		this.textArtImage = null;
		this.textBgImage.recycle();
		this.textBgImage = null;
		this.rewardItemBgImage.recycle();
		this.rewardItemBgImage = null;
		this.alreadyGainedImage.recycle();
		this.alreadyGainedImage = null;
	}

}
