/*
 * Paints the background and border frame of RedeemCodePanel: Panel1Renderer draws the fill, the
 * top border is stretched across the width, and the bottom-border texture is stretched into strips
 * down both sides. There is no title here; the item names are painted per entry by
 * RedeemItemNamePainter.
 */
package com.ralbero.activity;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class RedeemCodePanelPainter implements ItemPainter {
	
	final RedeemCodePanel owner;
	
	RedeemCodePanelPainter(RedeemCodePanel panel) {
        owner = panel;
    }
	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final RedeemCodePanel owner2 = owner;
        owner2.content.paintItem(renderer, x, y, width, height, true, component);
        renderer.drawTextureRegion(owner2.topBorder, x + 3, y + 3, width - 6, owner2.topBorder.getHeight(), 0, 0, owner2.topBorder.getWidth(), owner2.topBorder.getHeight());
        // This reduces to height - 6 - top border height, so the strips stop 3 px above the bottom
        // edge; a 500 px panel with a 20 px border gives 474.
        final int bw = y + height - y - 6 - owner2.topBorder.getHeight();
        final int bh = y + 3 + owner2.topBorder.getHeight();
        renderer.drawTextureRegion(owner2.bottomBorder, x + 3, bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight());
        // The x position keeps the right strip 3 px inside the right edge, matching the left strip
        // at x + 3.
        renderer.drawTextureRegion(owner2.bottomBorder, 2, x + 3 + (width - 6 - owner2.bottomBorder.getWidth()), bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight(), false);
	}
}
