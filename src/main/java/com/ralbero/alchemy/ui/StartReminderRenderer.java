/*
 * Paints the start dialog's message centred horizontally. It measures the text without its colour
 * tags so the tags do not widen the result, and it reads the stone count from the owner dialog's
 * refineItem.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class StartReminderRenderer implements TextFieldPainter {
  final RefineStartDialog owner;
  private final Font titleFont;

  StartReminderRenderer(
      RefineStartDialog owner,
      Font titleFont) {
    this.owner = owner;
    this.titleFont = titleFont;
  }

  @Override
  public final void paintTextField(
      Renderer renderer,
      Texture texture,
      Cursor cursor,
      int cursorIndex,
      Cursor textCursor,
      int textIndex,
      Cursor extraCursor,
      int extraIndex,
      int x,
      int y,
      int width,
      int height,
      Alignment alignment,
      boolean selected) {
    // The measured string must match the message built in RefineStartDialog minus its tags. For a
    // 500-pixel field and 300-pixel text, the text is shifted right by (500 - 300) / 2 = 100.
    renderer.setFont(this.titleFont);
    // centre the text horizontally using its width without markup
    renderer.drawText(
        16777215,
        textCursor,
        x
            + (width - renderer.getFont().measureText("你确认花费"
                        + this.owner.refineItem.getStoneCount()
                        + "元宝开始炼丹吗?"))
                / 2,
        y + 10,
        width,
        Alignment.LEFT);
  }
}
