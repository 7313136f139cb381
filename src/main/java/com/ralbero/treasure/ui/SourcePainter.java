package com.ralbero.treasure.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

/**
 * Draws the selected item in the top container: the card centred, the name above and the label
 * below. With no selected item, only the container is drawn.
 */
final class SourcePainter implements ButtonPainter {
   final CompoundDialog owner;

   SourcePainter(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object tag, ActionButton button) {
      renderer.drawImage(this.owner.containerBg, x, y);
      if (this.owner.board.getSelectedItem() != null) {
         TreasureItem item = this.owner.board.getSelectedItem();
         ItemCard card = item.getStats();
         // Stores where the card is drawn. The click handlers read it back through
         // getCardX/getCardY when opening the choice dialog, so a click uses the last
         // painted position.
         item.setCardPosition((width - card.getIconWidth()) / 2 + x, (height - card.getIconHeight()) / 2 + y);
         // Owned count 0 passes true to drawCardScaled, every other count passes false. Both draw
         // at scale 100.
         if (item.getOwnedCount() == 0) {
            card.drawCardScaled(renderer, x + (width - card.getIconWidth()) / 2, y + (height - card.getIconHeight()) / 2, true, 100);
         } else {
            card.drawCardScaled(renderer, x + (width - card.getIconWidth()) / 2, y + (height - card.getIconHeight()) / 2, false, 100);
         }

         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize18);
         // Full-screen clip, because the name is drawn above the button (y - 5) and the label near
         // its lower edge.
         renderer.saveClip();
         renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         Cursor name = ResourceCache.getInstance().loadPage(" " + card.getName() + " ");
         renderer.drawText(name, GameDisplayUtils.getStatColor(card.getQuality()), 0, FrameRenderer.centerTextX(renderer, name, x, width), y - 5, Alignment.LEFT);
         Cursor label = item.getLabel();
         // The label colour depends on the owned count: one colour while it is below the required
         // count, the other once it reaches it.
         if (item.getOwnedCount() < item.getRequiredCount()) {
            renderer.drawText(label, 16711680, 0, FrameRenderer.centerTextX(renderer, label, x, width), y + height - 5, Alignment.LEFT);
         } else {
            renderer.drawText(label, '\uff00', 0, FrameRenderer.centerTextX(renderer, label, x, width), y + height - 5, Alignment.LEFT);
         }

         renderer.restoreClip();
         // Restoring the font keeps fontSize18 from leaking into later painting.
         renderer.setFont(oldFont);
      }

   }
}
