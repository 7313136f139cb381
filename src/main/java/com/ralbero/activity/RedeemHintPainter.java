/*
 * Draws the hint text of one redeem entry in grey at fontSize20 within the width of the container
 * next to the button, then puts back the caller's font.
 */
package com.ralbero.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class RedeemHintPainter implements ItemPainter {

	final RedeemCodePanel owner;
	private final RedeemEntry entry;
	
	RedeemHintPainter(RedeemCodePanel panel, RedeemEntry entry2) {
		owner = panel;
		entry = entry2;
	}
	
	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final Font oldFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize20);
		renderer.drawText(0x9C9992, entry.getHint(), x, y, width, Alignment.LEFT);
		renderer.setFont(oldFont);
	}

}
