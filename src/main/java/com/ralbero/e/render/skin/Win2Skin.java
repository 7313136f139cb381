/*
 * Paints a window frame from the win2 nine-patch, made 30 pixels wider than the given area and
 * moved 15 left so the area keeps a 15-pixel margin on each side. Type 1 adds a close icon at the
 * top-right corner, 10 pixels above the frame.
 */
package com.ralbero.e.render.skin;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class Win2Skin implements WindowFramePainter {

  private static Texture closeIcon = null;

  private static String closeIconPath = null;

  static Win2Skin instance;

  private Win2Skin() {
    // Set before loadIcons, which reads it.
    closeIconPath = "/quiimgs/window_close.png";
    loadIcons();
  }

  public static Win2Skin getInstance() {
    if (instance == null) {
      instance = new Win2Skin();
    }
    return instance;
  }

  private static void loadIcons() {
    closeIcon = ResourceCache.getInstance().loadImage(
        closeIconPath);
  }

  @Override
  public void paintWindowFrame(Renderer g, Cursor txtTitle, int wx, int wy,
      int wacWidth, int wacHeight,byte type) {
    // Example: wx 100 and wacWidth 400 give a frame from 85 to 515; the icon is re-fetched on each
    // paint.
    int wwidth = wacWidth + 30;
    int wheight = wacHeight;
    wx = wx - 15;
    loadIcons();
    CachedItem t = ExpiringCache.getInstance().getNinePatch(
        (byte)45,wwidth, wheight, "/quiimgs/win2.9.png");
    g.drawNinePatch(t, wx, wy, wwidth, wheight, false);
    if (type==1){
      g.drawImage(closeIcon, wx + wwidth - closeIcon.getWidth(), wy - 10);
    }

    
  }
}
