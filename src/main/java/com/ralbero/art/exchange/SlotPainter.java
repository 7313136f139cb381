/*
 * Paints an equip slot button: the hole background, then either the equipped icon and name or, for
 * an unselected slot, its lock icon, then a row of level stars.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class SlotPainter implements ButtonPainter {
   final SixArtWindow owner;
   private final EquipSlot artItem;
   private final int level;

   SlotPainter(SixArtWindow owner, EquipSlot artItem, int level) {
      this.owner = owner;
      this.artItem = artItem;
      this.level = level;
   }

   @Override
public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean pressed, Object data, ActionButton button) {
      renderer.drawTexture(this.owner.holeBgImage, (w - this.owner.holeBgImage.getWidth()) / 2 + x, (h - this.owner.holeBgImage.getHeight()) / 2 + y);
      // A selected slot with nothing equipped draws only the background.
      if (this.artItem.isSelected() && this.artItem.getEquipped() != null) {
         this.artItem.getEquipped().drawIcon(renderer, (w - this.artItem.getEquipped().getWidth()) / 2 + x, (h - this.artItem.getEquipped().getHeight()) / 2 + y);
         FrameRenderer.centerTextY(renderer, y, h);
         renderer.drawText(this.artItem.getEquipped().getColor(), this.artItem.getEquipped().getNameText(), FrameRenderer.centerTextX(renderer, this.artItem.getEquipped().getNameText(), x, w) + x, y + h - renderer.getFont().getLineHeight() / 2);
      } else if (!this.artItem.isSelected()) {
         renderer.drawTexture(this.artItem.getLockIcon(), (w - this.artItem.getLockIcon().getWidth()) / 2 + x, (h - this.artItem.getLockIcon().getHeight()) / 2 + y);
      }

      // Stars are drawn only when level is above 1, at the top edge and ending near the right
      // edge. With x 0, w 120, star width 20 and level 3, starX starts at 120 - 20*4/2 = 80, then
      // becomes 120 - 20*star/2 after each star, giving stars at 80, 90 and 100.
      int starX = (int)((float)(x + w) - (float)(this.owner.starImage.getWidth() * (this.level + 1)) / 2.0F);
      if (this.level > 1) {
         for(int star = this.level; star > 0; --star) {
            renderer.drawTexture(this.owner.starImage, starX, y);
            starX = x + w - this.owner.starImage.getWidth() * star / 2;
         }
      }

   }
}
