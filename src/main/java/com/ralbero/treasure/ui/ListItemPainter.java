/*
 * Paints one of the two lower item buttons. It draws the container background and then, if the
 * button's index is inside the board's item list, the item's card centred in the button with its
 * name above and its count label below. It also records where the card was drawn on the item.
 */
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

final class ListItemPainter implements ButtonPainter {
   final CompoundDialog owner;

   ListItemPainter(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object tag, ActionButton button) {
      renderer.drawImage(this.owner.containerBg, x, y);
      // The index comes from the tag. An index past the end of the list leaves only the background
      // drawn.
      int index = (Integer)tag;
      if (index <= this.owner.board.getItemList().size() - 1) {
         TreasureItem item = (TreasureItem)this.owner.board.getItemList().elementAt(index);
         ItemCard card = item.getStats();
         // Stores the drawn card position. The list click handler reads it back through
         // getCardX/getCardY for the choice dialog.
         item.setCardPosition((width - card.getIconWidth()) / 2 + x, (height - card.getIconHeight()) / 2 + y);
         // An owned count of 0 passes true to drawCardScaled, any other count passes false.
         if (item.getOwnedCount() == 0) {
            // Centring example: a 120-pixel-wide button with a 64-pixel icon puts the card 28
            // pixels in from x.
            card.drawCardScaled(renderer, x + (width - card.getIconWidth()) / 2, y + (height - card.getIconHeight()) / 2, true, 100);
         } else {
            card.drawCardScaled(renderer, x + (width - card.getIconWidth()) / 2, y + (height - card.getIconHeight()) / 2, false, 100);
         }

         // The font switches to size 18 and the clip widens to the whole screen because the name
         // is drawn at y-5, above the button. Both font and clip are restored at the end.
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize18);
         renderer.saveClip();
         renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         // The name is padded with a space on each side and coloured by the card's quality.
         Cursor name = ResourceCache.getInstance().loadPage(" " + card.getName() + " ");
         renderer.drawText(name, GameDisplayUtils.getStatColor(card.getQuality()), 0, FrameRenderer.centerTextX(renderer, name, x, width), y - 5, Alignment.LEFT);
         Cursor label = item.getLabel();
         // The label colour switches once the owned count reaches the required count.
         if (item.getOwnedCount() < item.getRequiredCount()) {
            renderer.drawText(label, 16711680, 0, FrameRenderer.centerTextX(renderer, label, x, width), y + height - 5, Alignment.LEFT);
         } else {
            renderer.drawText(label, '\uff00', 0, FrameRenderer.centerTextX(renderer, label, x, width), y + height - 5, Alignment.LEFT);
         }

         renderer.restoreClip();
         renderer.setFont(oldFont);
      }

   }
}
