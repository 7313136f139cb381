/*
 * The window frame painter SkinRegistry hands out. It draws the window_v2 nine-patch exactly over
 * the given rectangle. The title is drawn in SkinRegistry.hugeFont, centred horizontally and
 * within the top 65 pixels. For type 1, a close icon is placed 25 pixels in from the right edge
 * and 5 below the top.
 */
package com.ralbero.e.render.skin;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class WindowV2Skin implements WindowFramePainter{
	  private static Texture closeIcon = null;

	  private static String closeIconPath = null;

	  static WindowV2Skin instance;

	  private WindowV2Skin() {
	    // Set before loadIcons, which reads it.
	    closeIconPath = "/quiimgs/window_v2_close1.png";
	    loadIcons();
	  }

	  public static WindowV2Skin getInstance() {
	    if (instance == null) {
	      instance = new WindowV2Skin();
	    }
	    return instance;
	  }

	  private static void loadIcons() {
	    closeIcon = ResourceCache.getInstance().loadImage(
	        closeIconPath);
	  }

	  @Override
	  public void paintWindowFrame(Renderer g, Cursor txtTitle, int wx, int wy,
	      int wwidth, int wheight,byte type) {
	    // Re-fetches the close icon from ResourceCache on each paint.
	    loadIcons();
	    CachedItem t = ExpiringCache.getInstance().getNinePatch(
	        (byte)1,wwidth, wheight, "/quiimgs/window_v2.9.png");
	    g.drawNinePatch(t, wx, wy, wwidth, wheight, false);

	    // The caller's font is saved here and restored at the end, so later drawing is not left in
	    // hugeFont.
	    Font oldfont = g.getFont();
	    g.setFont(SkinRegistry.hugeFont);
	    // Width is measured after setFont, so centring uses hugeFont's metrics: a 400-wide window
	    // and a 200-wide title start 100 past wx.
	    g.drawText(txtTitle, 0xfdcf00, 0x533d1f, wx + (wwidth - g.getFont()
	        .measureText(txtTitle.toString())) / 2, FrameRenderer.centerTextY(g, wy, 65),
	        Alignment.LEFT);
	    if (type==1){
	      g.drawImage(closeIcon, wx + wwidth - closeIcon.getWidth() - 25, wy + 5);
	    }
	    g.setFont(oldfont);

	  }

}
