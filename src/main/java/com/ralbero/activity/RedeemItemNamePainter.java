/*
 * Draws the item name of one redeem entry in the 50 px row above its box, centred horizontally
 * with the current font and placed vertically by FrameRenderer.centerTextY over the row height.
 */
package com.ralbero.activity;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class RedeemItemNamePainter implements ItemPainter {
	
	final RedeemCodePanel owner;
	private final RedeemEntry entry;
	
	RedeemItemNamePainter(RedeemCodePanel redeemCodePanel, RedeemEntry entry2) {
        this.owner = redeemCodePanel;
        this.entry = entry2;
    }
	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
        renderer.drawText(this.entry.getItemName(), 0xEEDD75, 0, 
				x + (width - renderer.getFont().measureText(this.entry.getItemName().toString()))/2, 
        		FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
	}
}
