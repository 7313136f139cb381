/*
 * Paints one floor panel's background and heading. A nine-patch is stretched to the panel's full
 * bounds, then the panel title is drawn with fontSize22, centred horizontally 15 pixels below the
 * top, and the previous font is restored afterwards.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class PanelTitlePainter implements ItemPainter {
   final ChallengeWindow outer;
   private final String title;

   PanelTitlePainter(ChallengeWindow outer, String title) {
      this.outer = outer;
      this.title = title;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      // Cache key 67 is shared by all four panels; each is 305x275, so they request the same size.
      renderer.drawDrawableAt(ExpiringCache.getInstance().getNinePatch((byte)67, width, height, "/images/ui/png9/shg_panel_bg.9.png"), x, y, width, height, false);
      Cursor text = ResourceCache.getInstance().loadPage(this.title);
      Font oldFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize22);
      renderer.drawText(text, 16777215, 0, FrameRenderer.centerTextX(renderer, text, x, width), y + 15, Alignment.LEFT);
      renderer.setFont(oldFont);
   }
}
