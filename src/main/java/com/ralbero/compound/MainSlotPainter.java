/*
 * Paints the main slot from the ingredient currently selected in the shared compound state:
 * background, icon, name coloured by quality and count label. The drawing matches ListSlotPainter,
 * but the entry comes from getSelected instead of an index. It also records the slot centre on the
 * ingredient.
 */
package com.ralbero.compound;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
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

final class MainSlotPainter implements ButtonPainter {
   MainSlotPainter(CompoundWindow window) {
      this.owner = window;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
      renderer.drawImage(this.owner.containerBgImage, x, y);
      // A null selection, or an ingredient without an item, leaves only the background.
      CompoundIngredient ingredient = CompoundManager.getInstance().getState().getSelected();
      if(ingredient != null) {
         ItemCard item = ingredient.getItem();
         if(item != null) {
            // CompoundClickAction later opens the card at this stored x.
            ingredient.setPosition(width / 2 + x, height / 2 + y);
            item.drawCardScaled(renderer, x + (width - item.getIconWidth()) / 2, y + (height - item.getIconHeight()) / 2, false, 100);
            renderer.saveClip();
            // The clip is opened to the full screen for the text and restored afterwards.
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            Font previousFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize18);
            Cursor nameText = ResourceCache.getInstance().loadPage(" " + item.getName() + " ");
            renderer.drawText(nameText, GameDisplayUtils.getStatColor(item.getQuality()), 0, FrameRenderer.centerTextX(renderer, nameText, x, width), y + 2, Alignment.LEFT);
            // Red when not enough of the ingredient is owned, green otherwise
            if(ingredient.getCount() < ingredient.getQuality()) {
               // The count label sits on the slot bottom edge, one line height high.
               renderer.drawText(ingredient.getLabel(), 16711680, 0, FrameRenderer.centerTextX(renderer, ingredient.getLabel(), x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            } else {
               renderer.drawText(ingredient.getLabel(), 65280, 0, FrameRenderer.centerTextX(renderer, ingredient.getLabel(), x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            }

            // The previous font is restored before the clip, so later painting sees the state it
            // had before.
            renderer.setFont(previousFont);
            renderer.restoreClip();
         }
      }
   }

   final CompoundWindow owner;
}
