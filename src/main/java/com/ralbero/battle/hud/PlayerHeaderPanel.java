/*
 * Player header panel that loads its background, power strip, VIP icon, digit strip, four class
 * portraits and fifteen VIP number images once at construction. PlayerHeaderRenderer reads these
 * package-private textures directly to paint, and PlayerHeaderTouchListener handles taps on the
 * panel. release disposes each texture and nulls every field, so painting after release fails; a
 * released panel must be replaced with a new one.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class PlayerHeaderPanel extends Container {

	Texture backgroundImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/header/main_player_bg.png");
	Texture wordsPowerImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/header/words_power.png");
	Texture powerStripImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/header/power_strip.png");
	Texture vipIconImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/header/icon_vip.png");
	/**
	 * Passed whole to ImageDrawUtil.drawDigits to draw the combat power number.
	 */
	Texture fightingNumImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/header/fighting_num.png");
	/**
	 * Chosen by getHeadImage from the unit's class index.
	 */
	Texture[] headerImages = new Texture[] {
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/player_header_1.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/player_header_2.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/player_header_3.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/player_header_4.png") };
	/**
	 * Indexed directly by the value PlayerHeaderRenderer reads from getVipLevel(), so that value must
	 * lie in 0..14.
	 */
	Texture[] vipNumImages = new Texture[] {
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_0.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_1.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_2.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_3.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_4.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_5.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_6.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_7.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_8.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_9.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_10.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_11.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_12.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_13.png"),
			DefaultPlatform.getDefault().loadTexture(
					"/images/ui/header/vip_num_14.png") };


	public PlayerHeaderPanel() {
		// The extra 5 pixels of width and 27 of height match the renderer's offset of the
		// background, leaving room above it for the portrait drawn at the panel's top.
		super.setBounds(0, 0, this.backgroundImage.getWidth() + 5, this.backgroundImage.getHeight() + 27);
		super.setPainter(new PlayerHeaderRenderer(this));
		// Tap handling is separate from painting; the listener reacts only on pointer-up.
		super.setWidgetListener(new PlayerHeaderTouchListener(this));
	}

	// Portrait for the given unit state; anything other than 1-3 uses the last one
	static Texture getHeadImage(PlayerHeaderPanel panel, byte state) {
		return state == 1 ? panel.headerImages[0] : state == 2 ? panel.headerImages[1]
				: state == 3 ? panel.headerImages[2] : panel.headerImages[3];
	}

	/**
	 * Disposes in field order and nulls each reference, including every array slot, so no disposed
	 * texture stays reachable through the panel.
	 */
	@Override
	public final void release() {
		this.backgroundImage.dispose();
		this.backgroundImage = null;
		this.wordsPowerImage.dispose();
		this.wordsPowerImage = null;
		this.powerStripImage.dispose();
		this.powerStripImage = null;
		this.vipIconImage.dispose();
		this.vipIconImage = null;
		this.fightingNumImage.dispose();
		this.fightingNumImage = null;
		for (int i = 0; i < this.headerImages.length; i++) {
			this.headerImages[i].dispose();
			this.headerImages[i] = null;
		}
		this.headerImages = null;
		for (int i = 0; i < this.vipNumImages.length; i++) {
			this.vipNumImages[i].dispose();
			this.vipNumImages[i] = null;
		}
		this.vipNumImages = null;
	}
}
