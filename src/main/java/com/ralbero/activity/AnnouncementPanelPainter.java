package com.ralbero.activity;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Draws the frame. Panel1Renderer paints the background and the top border is stretched across
 * the width. The bottom-border texture is stretched vertically down the left edge and, in the call
 * with the extra leading argument, down the right edge. The title is centered last.
 */
final class AnnouncementPanelPainter implements ItemPainter {

	final AnnouncementPanel owner;
	
	AnnouncementPanelPainter(AnnouncementPanel panel) {
		owner = panel;
	}
	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final AnnouncementPanel owner2 = owner;
        owner2.content.paintItem(renderer, x, y, width, height, true, component);
        renderer.drawTextureRegion(owner2.topBorder, x + 3, y + 3, width - 6, owner2.topBorder.getHeight(), 0, 0, owner2.topBorder.getWidth(), owner2.topBorder.getHeight());
        // y cancels, giving height - 6 - top border height, which is used as the side-strip
        // height; bh is the strips' top y. Height 600 with a 20-pixel border gives 574.
        final int bw = y + height - y - 6 - owner2.topBorder.getHeight();
        final int bh = y + 3 + owner2.topBorder.getHeight();
        renderer.drawTextureRegion(owner2.bottomBorder, x + 3, bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight());
        renderer.drawTextureRegion(owner2.bottomBorder, 2, x + 3 + (width - 6 - owner2.bottomBorder.getWidth()), bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight(), false);
        
        renderer.drawText(owner2.title, 0xEEDD75, 0, 
				x + (width - renderer.getFont().measureText(owner2.title.toString()))/2, 
				y + 30, Alignment.LEFT);
	}
}
