/*
 * Listener for the moving bubble effects that OverlayManager.showMessageBubble creates, where the
 * effect's data is the text label. onDraw centers the label horizontally on the effect position,
 * and onEnd undoes the bubble's bookkeeping.
 */
package com.ralbero.game.ui;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

// Draws the floating message text centered on the effect position,
// removes it from shownMessages and releases it when the effect ends
final class MessageBubbleListener implements EffectListener {
   private final Font font;
   private final int iconId;

   MessageBubbleListener(Font font, int iconId) {
      this.font = font;
      this.iconId = iconId;
   }

   @Override
   public final void onEnd(Effect effect) {
      Cursor cursor = (Cursor)effect.getData();
      // The entry is matched by the label's toString(), so it leaves shownMessages only if that
      // equals the text added when the bubble was shown.
      OverlayManager.shownMessages.remove(cursor.toString());
      cursor.release();
   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
      Cursor cursor = (Cursor)effect.getData();
      if(this.font != null) {
         // The previous font is put back afterwards so later drawing on this renderer is
         // unaffected; the width is measured after the switch, so a 100-pixel-wide text at x 200
         // starts at 150.
         Font previousFont = renderer.getFont();
         renderer.setFont(this.font);
         renderer.drawTextWithAlign(cursor, this.iconId, 0, x - renderer.getFont().measureText(cursor.toString()) / 2, y, Alignment.LEFT);
         renderer.setFont(previousFont);
      } else {
         renderer.drawTextWithAlign(cursor, this.iconId, 0, x - renderer.getFont().measureText(cursor.toString()) / 2, y, Alignment.LEFT);
      }

   }
}
