/*
 * Draws the right page arrow, grayed once the picker is on the last group, with drawing clipped to
 * a region shifted 5 right of the button.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;

import java.util.Vector;

final class RightArrowRenderer implements ButtonPainter
{
  final WorldActivity outer;

   RightArrowRenderer(WorldActivity paramWorldActivity, ItemPicker paramItemPicker, Vector paramVector){
	   outer = paramWorldActivity;
	   listPanel = paramItemPicker;
	   entries = paramVector;
   }

   @Override
   public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean flag, Object obj, ActionButton btn)
   {
     r.save();
     r.setClip(x + 5, y, width, height);
     // getSelectedIndex serves as the page index. With 3 groups the arrow grays at index 2 or above.
     if (listPanel.getSelectedIndex() >= entries.size() - 1) {
       outer.rightButton.setGrayed(true);
       r.drawImage(outer.rightButton, x + 5, y);
       // The texture belongs to WorldActivity and is painted again on later frames, so graying is
       // reset right after this draw.
       outer.rightButton.setGrayed(false);
     } else {
       r.drawImage(outer.rightButton, x + 5, y);
     }
     // Restoring undoes the clip set after save, so later painters are not clipped by this one.
     r.restore();
   }

   private final ItemPicker listPanel;
   private final Vector entries;
}
