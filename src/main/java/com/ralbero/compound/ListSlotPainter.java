/*
 * Paints one of the three recipe slots. It always draws the slot background. When the shared
 * recipe list has an entry at the button's index, it adds the item icon, the name coloured by
 * quality and the count label. It also stores the slot centre on the ingredient, which later
 * decides where that ingredient's card opens.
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

final class ListSlotPainter implements ButtonPainter {
   ListSlotPainter(CompoundWindow window) {
      this.owner = window;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
      renderer.drawImage(this.owner.containerBgImage, x, y);
      // The user data is the slot index set in CompoundWindow.onInit and must be an Integer.
      int index = ((Integer)data).intValue();
      // Slots past the end of the list draw only the background; e.g. with two recipes, slot 2
      // stays empty.
      if(CompoundManager.getInstance().getState().getRecipes().size() - 1 >= index) {
         CompoundIngredient ingredient = (CompoundIngredient)CompoundManager.getInstance().getState().getRecipes().elementAt(index);
         ItemCard item = ingredient.getItem();
         if(item != null) {
            // Stores the slot centre so that a card opened for this ingredient appears at this
            // slot.
            ingredient.setPosition(width / 2 + x, height / 2 + y);
            item.drawCardScaled(renderer, x + (width - item.getIconWidth()) / 2, y + (height - item.getIconHeight()) / 2, false, 100);
            renderer.saveClip();
            // The clip is widened to the full screen so the name and label can run past the slot
            // edges; it is saved before and restored after the text.
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            Font previousFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize18);
            // The name is padded with a space on each side before it is loaded as drawable text.
            Cursor nameText = ResourceCache.getInstance().loadPage(" " + item.getName() + " ");
            renderer.drawText(nameText, GameDisplayUtils.getStatColor(item.getQuality()), 0, FrameRenderer.centerTextX(renderer, nameText, x, width), y + 2, Alignment.LEFT);
            // Red when not enough of the ingredient is owned, green otherwise
            if(ingredient.getCount() < ingredient.getQuality()) {
               // The label is raised by the line height of the font set above, so it sits just
               // inside the slot's bottom edge.
               renderer.drawText(ingredient.getLabel(), 16711680, 0, FrameRenderer.centerTextX(renderer, ingredient.getLabel(), x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            } else {
               renderer.drawText(ingredient.getLabel(), 65280, 0, FrameRenderer.centerTextX(renderer, ingredient.getLabel(), x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            }

            // Font and clip are put back so widgets painted later are unaffected.
            renderer.setFont(previousFont);
            renderer.restoreClip();
         }
      }
   }

   final CompoundWindow owner;
}
