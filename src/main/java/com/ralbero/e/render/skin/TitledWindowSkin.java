/*
 * Paints a titled window frame. The window nine-patch is 30 pixels wider than the given area and
 * shifted 15 left. A title image is centred above it, and the title text is centred horizontally
 * and vertically within the top 40 pixels. Type 1 adds a close icon near the top-right corner.
 */
package com.ralbero.e.render.skin;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class TitledWindowSkin implements WindowFramePainter {

  private static Texture closeIcon = null;

  private static String closeIconPath = null;

  private static Texture titleIcon = null;

  private static String titleIconPath = null;

  static TitledWindowSkin instance;

  private TitledWindowSkin() {
    // Both paths must be set before loadIcons reads them.
    closeIconPath = "/quiimgs/window_close.png";
    titleIconPath = "/quiimgs/window_title.png";
    loadIcons();
  }

  public static TitledWindowSkin getInstance() {
    if (instance == null) {
      instance = new TitledWindowSkin();
    }
    return instance;
  }

  private static void loadIcons() {
    closeIcon = ResourceCache.getInstance().loadImage(
        closeIconPath);

    titleIcon = ResourceCache.getInstance().loadImage(
        titleIconPath);
  }

  @Override
  public void paintWindowFrame(Renderer g, Cursor txtTitle, int wx, int wy,
      int wacWidth, int wacHeight,byte type) {
    int wwidth = wacWidth + 30;
    int wheight = wacHeight;
    wx = wx - 15;
    // Both icons are fetched from ResourceCache again on every paint, before their widths are used
    // for placement.
    loadIcons();
    CachedItem t = ExpiringCache.getInstance().getNinePatch(
        (byte)1,wwidth, wheight, "/quiimgs/window.9.png");
    g.drawNinePatch(t, wx, wy, wwidth, wheight, false);
    g.drawImage(titleIcon, (wwidth - titleIcon.getWidth()) / 2 + wx, wy - 20);

    // Example: wx 100 and wacWidth 400 become 85 and 430; a 100-pixel-wide title then starts at 85
    // + 165 = 250.
    g.drawText(txtTitle, 0xffff00, 0x525150, wx + (wwidth - g.getFont()
        .measureText(txtTitle.toString())) / 2, FrameRenderer.centerTextY(g, wy, 40),
        Alignment.LEFT);

    if (type==1){
      // Placed 25 pixels in from the frame's right edge and 5 below its top.
      g.drawImage(closeIcon, wx + wwidth - closeIcon.getWidth() - 25, wy + 5);
    }
  }

}
