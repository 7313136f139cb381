package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints the status button, in full colour only while it is joinable.
 */
final class JoinButtonRenderer
  implements ButtonPainter
{
  final WorldActivity outer;

   JoinButtonRenderer(WorldActivity worldActivity) {
     outer = worldActivity;
   }

   @Override
   public final void paintButton(Renderer r, Cursor c, int x, int y, int width, int height, boolean pressed, Object data, ActionButton btn) {
     int color;
     // Compared against the exact text that buildActivityList sets for repeat type 2. Any other
     // text, including none, draws grayed.
     if ("立即参加".equals(btn.getText())) {
       r.drawImage(outer.joinButton, x, y, width, height, 0, 0, outer.joinButton.getWidth(), outer.joinButton.getHeight());
       color = 16759040;
     } else {
       outer.joinButton.setGrayed(true);
       r.drawImage(outer.joinButton, x, y, width, height, 0, 0, outer.joinButton.getWidth(), outer.joinButton.getHeight());
       // Resets the gray flag so the shared texture is not left grayed for the next button.
       outer.joinButton.setGrayed(false);
       color = 8421504;
     }

     // x centres the width of outer.getTitle() within the button. y sits one line height above its
     // bottom.
     r.drawText(color, c, (btn.getWidth() - r.getFont().measureText(outer.getTitle())) / 2 + x, y + btn.getHeight() - r.getFont().getLineHeight());
   }
}
