/*
 * Paints the background and title of one floor panel. A nine-patch is stretched to the panel size,
 * and the floor name is centred horizontally 15 px below the top edge in the size-22 font.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.CachedItem;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

//每个朱雀宫阶层面板的标题
final class  TitleBannerRenderer implements ItemPainter
{
	final ChallengeWindow window;
	
	private final String text;
	
	TitleBannerRenderer(ChallengeWindow window,String text)
	{
		this.window = window;
		this.text = text;
	}
	
	public final void  paintItem(Renderer r,int x,int y,int width,int height,boolean selected,Container container)
	{
		// Stretched to the container's size, which is 305 by 275 for panels built in
		// createStagePanels.
		CachedItem bg = ExpiringCache.getInstance().loadNinePatch((byte)0x43,width,height,"/images/ui/png9/shg_panel_bg.9.png");
		r.drawDrawableAt(bg,x,y,width,height,false);
		Cursor cur=ResourceCache.getInstance().loadPage(this.text);
        Font oldFont = r.getFont();
        r.setFont(GameResources.fontSize22);
		r.drawText(cur,0xffffff,0,FrameRenderer.centerTextX(r,cur,x,width), y+15, Alignment.LEFT);
	    // The font is restored so other painters on the shared renderer keep theirs.
	    r.setFont(oldFont);
	}
}
