/*
 * Paints one cell of an item page: the quality-dependent background texture scaled over the whole
 * cell, then the card centered on top. Cells whose data is null are left blank, and
 * RendezvousWindow installs this painter on every page's GridView.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.e.render.GridItemPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class ItemRenderer implements GridItemPainter {
   final RendezvousWindow owner;

   ItemRenderer(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintGridItem(Renderer renderer, Object data, int x, int y, int width, int height, boolean focused) {
      if (data != null) {
         ItemCard card = (ItemCard)data;
         Texture background = GameDisplayUtils.getItemBackground(card.getQuality());
         // The whole source texture maps onto the cell rectangle, so a background of any size
         // fills the cell exactly.
         renderer.drawImageRegion(background, x, y, width, height, 0, 0, background.getWidth(), background.getHeight());
         // card centered in its cell
         card.drawCardScaled(renderer, x + (width - card.getIconWidth()) / 2, y + (height - card.getIconHeight()) / 2, false, 100);
      }

   }
}
