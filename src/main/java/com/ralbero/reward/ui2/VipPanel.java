/*
 * VIP tab content that loads six single reward textures, fifteen numbered textures named vip_num_0
 * to vip_num_14, and two empty text objects in its constructor, then frees all of them in release.
 * RewardWindow and VipWindow each create their own VipPanel, so every instance calls loadImage for
 * all twenty-one images.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

/**
 * VIP面板
 */
public final class VipPanel extends Container {

	private Texture vipBgImage;
	private Texture vipIconImage;
	private Texture rewardItemBgImage;
	private Texture vipNumIconImage;
	private Texture alreadyGainedImage;
	/**
	 * Field of an empty placeholder type that stays null.
	 */
	private EmptyHolder vipInfoPanel = null;
	/**
	 * Index i holds vip_num_i, so levels 0 to 14 can index the array directly; a negative value or
	 * 15 and above falls outside it.
	 */
	private Texture[] vipNumberImages;

	private Texture vipTitleBarImage;
	private Cursor vipLevelText;
	private Cursor vipNameText;
	/**
	 * Defaults to 0.
	 */
	private int vipLevel;

	public VipPanel() {
		this.alreadyGainedImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/already_gained.png");
		this.vipBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/vip_bg.png");
		this.vipIconImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/vip_ico.png");
		this.vipTitleBarImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/viptitlebar.png");
		this.rewardItemBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/reward_itembg.png");
		this.vipNumIconImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/vip_num_icon.png");
		// Built in name order so that each array position matches the number in its file name.
		this.vipNumberImages = new Texture[] {
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_0.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_1.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_2.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_3.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_4.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_5.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_6.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_7.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_8.png"),
				DefaultPlatform.getDefault()
						.loadImage("/images/ui/reward/vip_num_9.png"),
				DefaultPlatform.getDefault().loadImage(
						"/images/ui/reward/vip_num_10.png"),
				DefaultPlatform.getDefault().loadImage(
						"/images/ui/reward/vip_num_11.png"),
				DefaultPlatform.getDefault().loadImage(
						"/images/ui/reward/vip_num_12.png"),
				DefaultPlatform.getDefault().loadImage(
						"/images/ui/reward/vip_num_13.png"),
				DefaultPlatform.getDefault().loadImage(
						"/images/ui/reward/vip_num_14.png") };

		this.vipLevelText = DefaultPlatform.getDefault().createText("");
		this.vipNameText = DefaultPlatform.getDefault().createText("");
	}

	@Override
	public final void release() {
		// Every field was set in the constructor, so release recycles and frees them without null
		// checks.
		this.vipBgImage.recycle();
		this.vipBgImage = null;
		this.vipIconImage.recycle();
		this.vipIconImage = null;
		this.vipTitleBarImage.recycle();
		this.vipTitleBarImage = null;
		this.vipLevelText.free();
		this.vipLevelText = null;
		this.vipNameText.free();
		this.vipNameText = null;
		this.rewardItemBgImage.recycle();
		this.rewardItemBgImage = null;
		this.vipNumIconImage.recycle();
		this.vipNumIconImage = null;
		this.alreadyGainedImage.recycle();
		this.alreadyGainedImage = null;
		// Recycles all fifteen number images; the array entries keep their references, and only
		// the array field itself is cleared.
		for (int i = 0; i < vipNumberImages.length; i++) {
			vipNumberImages[i].recycle();
		}

		this.vipNumberImages = null;
	}
}
