/*
 * Level-reward tab that creates two text objects and loads three reward images in its constructor,
 * then frees all five after the base release. It adds no children or painting of its own;
 * RewardWindow sizes it and gives it a loading overlay.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class LevelRewardPanel extends Container {

	private Texture alreadyGainedImage = null;
	private Texture itemBgImage = null;
	private Texture numberImage = null;
	private Cursor reachedText;
	private Cursor claimText;

	public LevelRewardPanel() {
		this.reachedText = DefaultPlatform.getDefault().createText("到达");
		this.claimText = DefaultPlatform.getDefault().createText("级领取");

		this.alreadyGainedImage = null;
		this.itemBgImage = null;
		this.numberImage = null;

		this.alreadyGainedImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/already_gained.png");
		this.itemBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/reward_itembg.png");
		this.numberImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/reward/reward_number.png");
	}

	@Override
	public final void release() {
		super.release();

		// Each field is set in the constructor, so release recycles or frees them without null
		// checks and then leaves every field null.
		this.alreadyGainedImage.recycle();
		this.alreadyGainedImage = null;
		this.itemBgImage.recycle();
		this.itemBgImage = null;
		this.numberImage.recycle();
		this.numberImage = null;

		this.reachedText.free();
		this.reachedText = null;
		this.claimText.free();
		this.claimText = null;
	}

}
