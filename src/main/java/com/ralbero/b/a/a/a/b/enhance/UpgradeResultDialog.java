/*
 * Singleton popup showing an upgrade result. setUpgrade stores the item id, bonus and level.
 * onInit loads two images, centres a 275 by 180 window and installs UpgradeResultPainter to draw
 * them. cancel clears the singleton and releases the images.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

public final class UpgradeResultDialog extends AnimatedScreen {
	private static UpgradeResultDialog instance;
	int bonus;
	int level;
	int itemId;
    Texture background21;
    Texture glowImage;

	/**
	 * Zero means no foreground frame has been painted yet. UpgradeResultPainter sets it on its
	 * first such frame to time the automatic close.
	 */
	long startTime = 0;

	public static UpgradeResultDialog getInstance() {
		if (instance == null) {
			instance = new UpgradeResultDialog();
		}
		return instance;
	}

	/**
	 * The painter reads these fields on every frame, so values set here show on the next paint.
	 */
	public final void setUpgrade(int itemId, int bonus, int level) {
		this.bonus = bonus;
		this.level = level;
        this.itemId = itemId;
	}

	@Override
	public final void onInit() {
		this.background21 = DefaultPlatform.getDefault().loadImage(
				"/images/ui/equipv2/upgrading_equip_containerbg.png");
        this.glowImage = DefaultPlatform.getDefault().loadImage(
                "/images/ui/tip/newfunction_light.png");

        // For example, on an 800x480 screen the window's top-left corner sits at (262, 150).
        super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - 275) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 180) / 2, 275,
				180);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setTint(0.5F);
		super.setCloseOnClick(true);
		super.setRenderer(new UpgradeResultPainter(this));
		SoundBank.getInstance().play(3009);
	}

	@Override
	public final void cancel() {
		// Clearing the singleton lets the next getInstance build a fresh popup with its own
		// startTime.
		instance = null;
        this.background21.release();
		this.glowImage.release();
	}
}
