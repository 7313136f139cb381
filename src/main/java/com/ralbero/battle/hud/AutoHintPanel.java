/*
 * Lazily created singleton that shows an animated auto hint near the top of the screen. It loads
 * the word and dot textures and holds an animation counter; AutoHintRenderer reads the textures
 * and advances the counter. The panel starts hidden until AutoClickListener shows it.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class AutoHintPanel extends Container {

	private static AutoHintPanel instance;
	Texture autoWordsImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/battle/autowords.png");
	Texture autoPointImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/battle/autopoint.png");
	/**
	 * Stepped by 4 on every paint and wrapped to 0 at 120 by the renderer.
	 */
	int animOffset = 0;
	private final int cycleLength = 40;
	private ItemPainter renderer;

	public AutoHintPanel() {
		this.renderer = new AutoHintRenderer(this);
		this.setPainter(this.renderer);
		// x centres the panel on 640; e.g. a 300-wide image gives x 490.
		this.setBounds(640 - this.autoWordsImage.getWidth() / 2, 100,
				this.autoWordsImage.getWidth(), this.autoWordsImage.getHeight());
		this.setVisible(false);
	}

	public static AutoHintPanel getInstance() {
		if (instance == null) {
			instance = new AutoHintPanel();
		}
		return instance;
	}

	@Override
	public final void release() {
		this.autoWordsImage.dispose();
		this.autoPointImage.dispose();
		// Clearing instance makes the next getInstance() build a fresh panel with newly loaded
		// textures.
		instance = null;
	}
}
