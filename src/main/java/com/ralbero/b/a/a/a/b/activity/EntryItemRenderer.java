/*
 * Paints one activity card. The entry icon is centred and grayed unless the repeat type is 2, four
 * text lines go in the card's lower part in GameResources.fontSize18, and the bgFrame texture is
 * then scaled over the whole button. The caller's font is saved and restored so later painters
 * keep it.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class EntryItemRenderer
  implements ButtonPainter
{
  final WorldActivity outer;

   EntryItemRenderer(WorldActivity worldActivity, ActivityTask taskEntry) {
     outer = worldActivity;

     entry = taskEntry;
   }

   @Override
   public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
     // The text block starts 168 above the card's bottom: with y 20 and height 400 that is 252.
     int zone3Y = y + height - 168;

     if (entry.getIcon() != null) {
       if (entry.getRepeatType() != 2) {
         // Graying is undone right after the draw, so the icon's next use starts ungrayed.
         entry.getIcon().setGrayed(true);
         r.drawImage(entry.getIcon(), (width - entry.getIcon().getWidth()) / 2 + x, (height - entry.getIcon().getHeight()) / 2 + y);
         entry.getIcon().setGrayed(false);
       } else {
         r.drawImage(entry.getIcon(), (width - entry.getIcon().getWidth()) / 2 + x, (height - entry.getIcon().getHeight()) / 2 + y);
       }
     }

     Font savedFont = r.getFont();
     r.setFont(GameResources.fontSize18);
     // Lines step by the line height. A line height of 18 puts them at zone3Y + 18, 36,
     // 54 and 72.
     int lineY = zone3Y + r.getFont().getLineHeight();
     r.drawText(entry.getDescText(), 15195870, 0, x + 52, lineY, Alignment.LEFT);
     lineY += r.getFont().getLineHeight();
     r.drawText(entry.getLevelText(), 15195870, 0, x + 52, lineY, Alignment.LEFT);
     lineY += r.getFont().getLineHeight();
     r.drawText(entry.getRewardText(), 16742400, 0, x + 52, lineY, Alignment.LEFT);
     lineY += r.getFont().getLineHeight();
     // The title wraps in a region 70 narrower than the card and 90 tall, below the third line.
     r.drawTextInRegion(14524474, entry.getTitleText(), Rect.obtainAt(x + 52, lineY, width - 70, 90), Alignment.LEFT);
     r.setFont(savedFont);

     // The frame is drawn last, over icon and text, scaled from its full size to the button
     // bounds.
     r.drawImage(outer.bgFrame, x, y, width, height, 0, 0, outer.bgFrame.getWidth(), outer.bgFrame.getHeight());
   }

   private final ActivityTask entry;
}
