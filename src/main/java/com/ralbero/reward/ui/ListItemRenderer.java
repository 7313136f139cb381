/*
 * Paints one row of the action center's task list: a 60-high background that differs for the
 * selected row, then the record's name centred in the row. The font is switched to the 26 size for
 * the text and put back afterwards.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

final class ListItemRenderer implements ComboItemPainter {
   final ActionCenterPanel panel;

   ListItemRenderer(ActionCenterPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int getHeight() {
      // Row height. paintComboItem draws the backgrounds and centres the text in the same 60
      // pixels.
      return 60;
   }

   @Override
   public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean selected, int index, boolean focused) {
      // A null item paints nothing.
      if (item != null) {
         if (selected) {
            renderer.drawImage(this.panel.buttonBg, x, y, width, 60, 0, 0, this.panel.buttonBg.getWidth(), this.panel.buttonBg.getHeight());
         } else {
            renderer.drawImage(this.panel.buttonHoverBg, x, y, width, 60, 0, 0, this.panel.buttonHoverBg.getWidth(), this.panel.buttonHoverBg.getHeight());
         }

         // The current font is saved and restored at the end, so later drawing in the list keeps
         // its font.
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize26);
         TaskRecord task = (TaskRecord)item;
         // The selected row gets outlined text; every other row gets plain text in one colour.
         if (selected) {
            renderer.drawOutlinedText(task.getNameText(), 13154844, 16243661, FrameRenderer.centerTextX(renderer, task.getNameText(), x, width), FrameRenderer.centerTextY(renderer, y, 60), Alignment.LEFT);
         } else {
            renderer.drawText(16243661, task.getNameText(), FrameRenderer.centerTextX(renderer, task.getNameText(), x, width), FrameRenderer.centerTextY(renderer, y, 60));
         }

         renderer.setFont(oldFont);
      }
   }

   @Override
   public final int getWidth() {
      return 4;
   }
}
