/*
 * Paints a panel background by stretching the wpanel05 nine-patch over the given rectangle; the
 * skin keeps no state, so one lazily created instance serves every panel.
 */
package com.ralbero.e.render.skin;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class WPanel05Skin implements ItemPainter {

  static WPanel05Skin instance;

  private WPanel05Skin() {

  }

  public static WPanel05Skin getInstance() {
    if (instance == null) {
      instance = new WPanel05Skin();
    }
    return instance;
  }

  @Override
  public void paintItem(Renderer g, int x, int y, int width, int height, boolean state, Container dl) {
    CachedItem ss = ExpiringCache.getInstance().getNinePatch(
        (byte)34,width, height,
        "/quiimgs/wpanel05.9.png");
    // Gets exactly the requested bounds, so the image fills the whole rectangle.
    g.drawNinePatch(ss, x, y, width, height, false);
  }

}
