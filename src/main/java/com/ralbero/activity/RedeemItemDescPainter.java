/*
 * Draws the description of one redeem entry in white at fontSize20 at the top of the 70 px area
 * inside the entry's box, then puts back the caller's font.
 */
package com.ralbero.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class RedeemItemDescPainter implements ItemPainter {

	final RedeemCodePanel owner;
	private final RedeemEntry entry;
	
	RedeemItemDescPainter(RedeemCodePanel panel, RedeemEntry entry2) {
        owner = panel;
        entry = entry2;
    }

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final Font oldFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize20);
		renderer.drawText(0xFFFFFF, entry.getDescription(), x, y, width, Alignment.LEFT);
		renderer.setFont(oldFont);
	}
}
