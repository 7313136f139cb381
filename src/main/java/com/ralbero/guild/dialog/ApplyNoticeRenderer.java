/*
 * Paints the guild notice as the hint background image with the notice text drawn over it. The
 * image is read from the dialog's hintBackground field, so painting must happen between onInit and
 * cancel.
 */
package com.ralbero.guild.dialog;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.TextFieldPainter;

final class ApplyNoticeRenderer implements TextFieldPainter {
   final ApplyGuildDialog dialog;

   ApplyNoticeRenderer(ApplyGuildDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void paintTextField(Renderer renderer, com.ralbero.platform.Texture texture, Cursor label, int labelColor, Cursor value, int valueColor, Cursor extra, int extraColor, int x, int y, int width, int height, Alignment alignment, boolean highlighted) {
      renderer.drawImage(this.dialog.hintBackground, x, y);
      renderer.setFont(com.ralbero.game.ui.GameResources.fontSize24);
      // Right-aligns the text in a region inset 5 pixels from each side and starting 55 pixels
      // down, with a height of height - 35. For example, a 420x200 field gives a region 410 wide
      // and 165 high.
      renderer.drawTextInRegion(16777215, value, Rect.obtainAt(x + 5, y + 55, width - 10, height - 35), Alignment.RIGHT);
   }
}
