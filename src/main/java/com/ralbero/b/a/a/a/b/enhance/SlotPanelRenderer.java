package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

/**
 * Paints an entry button for the EntryPool slot at slotIndex. It draws the frame icon, then the
 * item card centred, the item name in its quality colour just below the button, and a price row
 * with a currency icon under the name. The two branches differ only in the card's greyed flag and
 * the price colour, chosen by comparing getBagCount with getState. An out-of-range index, a null
 * slot or a slot without an item draws nothing.
 */
final class SlotPanelRenderer implements ButtonPainter {
   /**
    * Frame texture supplied by the owner and drawn first, beneath the card.
    */
   private final Texture icon;
   private final int slotIndex;
   final GemPanel owner;

   SlotPanelRenderer(GemPanel owner, int slotIndex, Texture icon) {
      this.owner = owner;
      this.slotIndex = slotIndex;
      this.icon = icon;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {
      if (EntryPool.getInstance().getEntries() != null && this.slotIndex <= EntryPool.getInstance().getEntries().length - 1) {
         ItemSlot slot = EntryPool.getInstance().getEntries()[this.slotIndex];
         if (slot != null && slot.getItem() != null) {
            renderer.drawTexture(this.icon, x, y);
            Font oldFont;
            int color;
            int priceY;
            // Items not yet owned in sufficient number are drawn greyed out with white prices
            if (slot.getBagCount() < slot.getState()) {
               // The card is centred by halving the spare space. For example, a 90-wide button and
               // a 64-wide icon at x 10 give 10 + (90 - 64) / 2 = 23.
               slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, true, 100);
               oldFont = renderer.getFont();
               renderer.setFont(GameResources.fontSize18);
               color = GameDisplayUtils.getStatColor(slot.getItem().getQuality());
               int nameY = y + height;
               // The full-screen clip lets the name and price, both below y + height, draw outside
               // the button. restore undoes it before the font is reset.
               renderer.save();
               renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
               Cursor name = slot.getItem().getNameText();
               renderer.drawText(slot.getItem().getNameText(), color, 0, FrameRenderer.centerTextX(renderer, name, x, width), nameY, Alignment.LEFT);
               // The price row starts one line height of the name font below the name. That height
               // is read before the font is switched to the smaller price font.
               priceY = nameY + renderer.getFont().getLineHeight();
               // A positive getGameMoneyCost is shown as a game-money price. Otherwise the real-money cost is
               // shown, even when it is zero.
               if (slot.getGameMoneyCost() > 0) {
                  renderer.setFont(GameResources.fontSize15);
                  Cursor price = ResourceCache.getInstance().loadPage(String.valueOf(slot.getGameMoneyCost()));
                  // Icon and text are centred together as one block. For example, width 90, icon
                  // 20 and text 30 give (90 - 20 - 30) / 2 = 20, so the icon starts at x + 20 and
                  // the text at x + 40.
                  int priceX = (width - UpgradeIcons.getInstance().getGameMoneyIcon().getWidth() - renderer.getFont().measureText(price.toString())) / 2 + x;
                  renderer.drawTexture(UpgradeIcons.getInstance().getGameMoneyIcon(), priceX, priceY);
                  // centerTextY places the price text vertically against the icon's height,
                  // starting from priceY.
                  renderer.drawText(price, 16777215, 0, priceX + UpgradeIcons.getInstance().getGameMoneyIcon().getWidth(), FrameRenderer.centerTextY(renderer, priceY, UpgradeIcons.getInstance().getGameMoneyIcon().getHeight()), Alignment.LEFT);
               } else {
                  renderer.setFont(GameResources.fontSize15);
                  Cursor price = ResourceCache.getInstance().loadPage(String.valueOf(slot.getRealMoneyCost()));
                  int priceX = (width - UpgradeIcons.getInstance().getRealMoneyIcon().getWidth() - renderer.getFont().measureText(price.toString())) / 2 + x;
                  renderer.drawTexture(UpgradeIcons.getInstance().getRealMoneyIcon(), priceX, priceY);
                  renderer.drawText(price, 16777215, 0, priceX + UpgradeIcons.getInstance().getRealMoneyIcon().getWidth(), FrameRenderer.centerTextY(renderer, priceY, UpgradeIcons.getInstance().getRealMoneyIcon().getHeight()), Alignment.LEFT);
               }

               // Putting back both the clip and the font keeps later painters from inheriting the
               // full-screen clip or the smaller price font.
               renderer.restore();
               renderer.setFont(oldFont);
            } else {
               // Enough items are in the bag, so the card is drawn with the greyed flag false and
               // prices use colour 16771881 instead of white.
               slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, false, 100);
               oldFont = renderer.getFont();
               renderer.setFont(GameResources.fontSize18);
               color = GameDisplayUtils.getStatColor(slot.getItem().getQuality());
               int nameY = y + height;
               renderer.save();
               renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
               Cursor name = slot.getItem().getNameText();
               renderer.drawText(slot.getItem().getNameText(), color, 0, FrameRenderer.centerTextX(renderer, name, x, width), nameY, Alignment.LEFT);
               priceY = nameY + renderer.getFont().getLineHeight();
               // Same cost rule as the other branch: a positive game-money cost is shown,
               // otherwise the real-money cost is shown.
               if (slot.getGameMoneyCost() > 0) {
                  renderer.setFont(GameResources.fontSize15);
                  Cursor price = ResourceCache.getInstance().loadPage(String.valueOf(slot.getGameMoneyCost()));
                  int priceX = (width - UpgradeIcons.getInstance().getGameMoneyIcon().getWidth() - renderer.getFont().measureText(price.toString())) / 2 + x;
                  renderer.drawTexture(UpgradeIcons.getInstance().getGameMoneyIcon(), priceX, priceY);
                  renderer.drawText(price, 16771881, 0, priceX + UpgradeIcons.getInstance().getGameMoneyIcon().getWidth(), FrameRenderer.centerTextY(renderer, priceY, UpgradeIcons.getInstance().getGameMoneyIcon().getHeight()), Alignment.LEFT);
               } else {
                  renderer.setFont(GameResources.fontSize15);
                  Cursor price = ResourceCache.getInstance().loadPage(String.valueOf(slot.getRealMoneyCost()));
                  int priceX = (width - UpgradeIcons.getInstance().getRealMoneyIcon().getWidth() - renderer.getFont().measureText(price.toString())) / 2 + x;
                  renderer.drawTexture(UpgradeIcons.getInstance().getRealMoneyIcon(), priceX, priceY);
                  renderer.drawText(price, 16771881, 0, priceX + UpgradeIcons.getInstance().getRealMoneyIcon().getWidth(), FrameRenderer.centerTextY(renderer, priceY, UpgradeIcons.getInstance().getRealMoneyIcon().getHeight()), Alignment.LEFT);
               }

               renderer.restore();
               renderer.setFont(oldFont);
            }

         }
      }
   }
}
