/*
 * Draws a cached nine-patch panel image over the item bounds, but only for a focused item;
 * unfocused items get no background from this painter.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class DailyWillDoPanelRenderer implements ItemPainter {
   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      if (focused) {
         // The cache id keys this image in the shared cache.
         byte cacheId = 50;
         ExpiringCache cache = ExpiringCache.getInstance();
         renderer.drawImage(cache.getNinePatch(cacheId, width, height, "/images/fw/quiext/v2ext/panel_dailywilldo.9.png"), x, y, width, height, false);
      }

   }
}
