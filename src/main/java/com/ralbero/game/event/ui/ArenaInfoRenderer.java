/*
 * Paints the arena info strip: the title image centred at the top, two player lines in a left
 * column, and the remaining-time label with its countdown in a right column.
 */
package com.ralbero.game.event.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.cache.ResourceCache;

final class ArenaInfoRenderer
    implements ItemPainter
{
	final ArenaScreen arena;

	
	ArenaInfoRenderer(ArenaScreen arena) {
		this.arena = arena;
	}
	
    @Override
    public final void paintItem(Renderer r, int x, int y,
            int width, int height, boolean armed, Container item) {
		r.drawImage(arena.titleImage, 
				x + (width - arena.titleImage.getWidth()) / 2, y + 10);
				
		int leftX = x + 20;			
		y = y + 30;
				
		// Both left-column lines are built from ActivityData's getRank value and passed through
		// the resource cache's loadPage before drawing.
		r.drawText(ResourceCache.getInstance().loadPage("我的积分:"
				+ ActivityData.getInstance().
					getRank()), 
				16762368, 0, leftX , y, Alignment.LEFT);
				
		// Rows sit one line height plus 10 apart.
		y += r.getFont().getLineHeight() + 10;
				
		r.drawTextWithAlign(ResourceCache.getInstance().loadPage("我的排名:"
				+ ActivityData.getInstance().
					getRank()), 
				16762368, 0, leftX , y, Alignment.LEFT);
				
		// The right column starts 30 pixels past the right edge of the centred title image.
		x = x + (width - arena.titleImage.getWidth()) / 2 + 
			arena.titleImage.getWidth() + 30;
		// y is stepped back one row so the right column's first line aligns with the first line of
		// the left column.
		y = y - (r.getFont().getLineHeight() + 10);
			
		// 剩余时间:
		r.drawTextWithAlign(ResourceCache.getInstance().loadPage("剩余时间:"), 
				16762368, 0, x , y, 
				Alignment.LEFT);
		y += r.getFont().getLineHeight() + 10;
		//剩余时间：xx
		r.drawTextWithAlign(ActivityData.getInstance().getCountdownText(), 
				16762368, 0, x , y, Alignment.LEFT);
	}			
}
