/*
 * Paints the auto hint: the word image, then three dots at fixed offsets, of which only one at a
 * time rises and falls.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class AutoHintRenderer implements ItemPainter {

	final AutoHintPanel owner;

	AutoHintRenderer(AutoHintPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean focused, Container container) {
		// Draw the label and three bouncing dots, one bouncing at a time
		renderer.drawImage(this.owner.autoWordsImage, x, y);
		this.owner.animOffset+=4;
		if (this.owner.animOffset >= 120) {
			this.owner.animOffset = 0;
		}
		// phase picks the moving dot, and offset folds at 20 into a triangle wave; e.g. animOffset
		// 68 gives phase 1 and offset 28, folded to 12, lifting the second dot 12 pixels.
		int phase = this.owner.animOffset / 40;
		int offset = this.owner.animOffset % 40;
		if (offset > 20) {
			offset = 40 - offset;
		}
		renderer.drawImage(this.owner.autoPointImage, x + 80 + 260,
				y + 30 - (phase == 0 ? offset : 0));
		renderer.drawImage(this.owner.autoPointImage, x + 100 + 260,
				y + 30 - (phase == 1 ? offset : 0));
		renderer.drawImage(this.owner.autoPointImage, x + 120 + 260,
				y + 30 - (phase == 2 ? offset : 0));
	}
}
