/*
 * Draws the frame of GameNoticePanel and, above the text area, the title and date of
 * ActivityData's single announcement. Panel1Renderer paints the background first, then the top
 * border is stretched across the width and the side strips are drawn under it. The title uses the
 * current font and the date uses fontSize20, and the font is restored afterwards.
 */
package com.ralbero.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class GameNoticePainter implements ItemPainter {
	
	final GameNoticePanel owner;
	
	GameNoticePainter(GameNoticePanel panel) {
        owner = panel;
    }

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final GameNoticePanel owner2 = owner;
        owner2.content.paintItem(renderer, x, y, width, height, true, component);
        renderer.drawTextureRegion(owner2.topBorder, x + 3, y + 3, width - 6, owner2.topBorder.getHeight(), 0, 0, owner2.topBorder.getWidth(), owner2.topBorder.getHeight());
        // This reduces to height - 6 - top border height: the side strips run from just under the
        // top border to 3 px above the bottom edge; for a 500 px panel with a 20 px top border
        // that is 474.
        final int bw = y + height - y - 6 - owner2.topBorder.getHeight();
        // The top of the side strips is 3 px below the panel top plus the height of the top
        // border.
        final int bh = y + 3 + owner2.topBorder.getHeight();
        renderer.drawTextureRegion(owner2.bottomBorder, x + 3, bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight());
        // The x position puts the strip's right edge 3 px inside the panel, matching the 3 px left
        // inset.
        renderer.drawTextureRegion(owner2.bottomBorder, 2, x + 3 + (width - 6 - owner2.bottomBorder.getWidth()), bh, owner2.bottomBorder.getWidth(), bw, 0, 0, owner2.bottomBorder.getWidth(), owner2.bottomBorder.getHeight(), false);

        int posy = y + 30;
        Cursor title;
        title = ActivityData.getInstance().getAnnouncement().getTitle();
        renderer.drawText(title, 0xEEDD75, 0, 
        		x + (width - renderer.getFont().measureText(title.toString()))/2, 
        		posy, Alignment.LEFT);
        // The date line sits one current-font line height below the title, at y + 30 + line height.
        posy += renderer.getFont().getLineHeight();
        
        // The saved font is the one the title was measured with; it is put back at the end.
        Font oldFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize20);
        title = ActivityData.getInstance().getAnnouncement().getDate();
        renderer.drawText(title, 0xEEDD75, 0, 
        		x + (width - renderer.getFont().measureText(title.toString()))/2, 
        		posy, Alignment.LEFT);
        renderer.setFont(oldFont);
	}
}
