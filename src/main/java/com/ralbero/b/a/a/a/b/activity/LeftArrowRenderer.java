/*
 * Draws the left page arrow, grayed when the picker's index is 0 or lower, which means there is no
 * earlier page.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;

final class LeftArrowRenderer
  implements ButtonPainter
{
  final WorldActivity outer;

   LeftArrowRenderer(WorldActivity worldActivity, ItemPicker itemPicker){
     outer = worldActivity;

     listPanel = itemPicker;
   }

   @Override
   public final void paintButton(Renderer r, Cursor c, int x, int y, int width, int height, boolean pressed, Object arg, ActionButton btn)
   {
     r.save();
     // Clip and image are both shifted 7 left of the button. Save and restore keep the clip change
     // local to this paint.
     r.setClip(x - 7, y, width, height);
     if (listPanel.getSelectedIndex() <= 0) {
       outer.leftButton.setGrayed(true);
       r.drawImage(outer.leftButton, x - 7, y);
       outer.leftButton.setGrayed(false);
     } else {
       r.drawImage(outer.leftButton, x - 7, y);
     }
     r.restore();
   }

   private final ItemPicker listPanel;
}
