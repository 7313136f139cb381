/*
 * Paints a panel background by drawing a nine-patch image from the shared ExpiringCache, sized to
 * the item bounds; focus and container are ignored.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class BgPanel0106Renderer implements ItemPainter {
   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      // The id keys this image within the cache.
      byte cacheId = 79;
      ExpiringCache cache = ExpiringCache.getInstance();
      renderer.drawImage(cache.getNinePatch(cacheId, width, height, "/images/fw/quiext/v2ext/panel_bg_0106.9.png"), x, y, width, height, false);
   }
}
