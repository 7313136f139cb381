/*
 * Paints a window frame from the window01 nine-patch exactly over the given rectangle, with no
 * widening or offset. For type 1 it draws the close icon 10 pixels in from the right edge and 5
 * below the top.
 */
package com.ralbero.e.render.skin;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class Window01Skin implements WindowFramePainter {

  private static Texture closeIcon = null;

  private static String closeIconPath = null;

  private static String titleIconPath = null;

  static WindowFramePainter instance;

  private Window01Skin() {
    // closeIconPath must be set first, since loadIcons reads it.
    closeIconPath = "/quiimgs/window_close.png";
    titleIconPath = "/quiimgs/window_title.png";
    loadIcons();
  }

  public static WindowFramePainter getInstance() {
    if (instance == null) {
      instance = new Window01Skin();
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
    int wwidth = wacWidth;
    int wheight = wacHeight;
    // The close icon is fetched from ResourceCache again on every paint, before its width is used
    // to place it at the right edge.
    loadIcons();
    CachedItem t = ExpiringCache.getInstance().getNinePatch(
        (byte)15,wwidth, wheight, "/quiimgs/window01.9.png");
    g.drawNinePatch(t, wx, wy, wwidth, wheight, false);
    if (type==1){
      g.drawImage(closeIcon, wx + wwidth - closeIcon.getWidth() - 10, wy + 5);
    }
  
  }

}
