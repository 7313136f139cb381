/*
 * Status panel for the current battle unit, pinned to the top-right corner. It loads a frame, two
 * bar textures and four portraits, which BattlePlayerRenderer reads directly along with the colors
 * palette. release disposes every texture and both cursors and nulls all those fields, so the
 * panel must not be painted afterwards.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class BattlePlayerPanel extends Container {

	Texture frameImage;
	Texture hpImage;
	Texture mpImage;
	Texture[] levelImages;
	/**
	 * Indexed by the renderer's tierIndex and tierIndex+1, so four entries cover tiers 0 to 3.
	 */
	int[] colors = new int[] { 0, 0xFF0000, 0xFF7300, 0xFFD800 };
	private Cursor nameText;
	private Cursor valueText;

	public BattlePlayerPanel() {
		super();
		this.frameImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/battle/player_frame.png");
		this.mpImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/battle/player_mp.png");
		this.hpImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/battle/player_hp.png");
		this.levelImages = new Texture[] {
				DefaultPlatform.getDefault().loadTexture(
						"/images/ui/battle/1.png"),
				DefaultPlatform.getDefault().loadTexture(
						"/images/ui/battle/2.png"),
				DefaultPlatform.getDefault().loadTexture(
						"/images/ui/battle/3.png"),
				DefaultPlatform.getDefault().loadTexture(
						"/images/ui/battle/4.png") };
		this.nameText = DefaultPlatform.getDefault().loadCursor("");
		this.valueText = DefaultPlatform.getDefault().loadCursor("");
		// x is screen width minus frame width, so the frame touches the right edge; height adds 50
		// pixels below the frame.
		super.setBounds(DefaultPlatform.getDefault().getScreenWidth()
				- this.frameImage.getWidth(), 0, this.frameImage.getWidth(),
				this.frameImage.getHeight() + 50);
		super.setPainter(new BattlePlayerRenderer(this));
	}

	// Portrait for the given unit state; anything other than 1-3 uses the last one
	static Texture getHeadImage(BattlePlayerPanel panel, byte state) {
		return state == 1 ? panel.levelImages[0] : state == 2 ? panel.levelImages[1]
				: state == 3 ? panel.levelImages[2] : panel.levelImages[3];
	}

	@Override
	public final void release() {
		this.frameImage.dispose();
		this.frameImage = null;
		this.hpImage.dispose();
		this.hpImage = null;
		this.mpImage.dispose();
		this.mpImage = null;
		for (int i = 0; i < this.levelImages.length; i++) {
			this.levelImages[i].dispose();
			this.levelImages[i] = null;
		}
		this.levelImages = null;
		// Cursors are null-checked before dispose, while textures are disposed unconditionally, so
		// release must run only once.
		if (this.nameText != null) {
			this.nameText.dispose();
		}
		this.nameText = null;
		if (this.valueText != null) {
			this.valueText.dispose();
		}
		this.valueText = null;
	}
}
