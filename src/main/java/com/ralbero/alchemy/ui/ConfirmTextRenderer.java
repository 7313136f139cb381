package com.ralbero.alchemy.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Draws the confirm message in the title font, centred as plain text.
 */
final class ConfirmTextRenderer implements TextFieldPainter {
  final RefineConfirmDialog owner;
  private final Font titleFont;
  private final RefineData refineItem;

  ConfirmTextRenderer(
      RefineConfirmDialog owner,
      Font titleFont,
      RefineData refineItem) {
    this.owner = owner;
    this.titleFont = titleFont;
    this.refineItem = refineItem;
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
    // The measured string has to match the message set in RefineConfirmDialog minus its colour
    // tags; if one changes alone, the text is no longer centred. With no item the dialog's plain
    // question has no tags and is measured as it is.
    renderer.setFont(this.titleFont);
    // centre the text horizontally using its width without markup
    renderer.drawText(
        16777215,
        textCursor,
        x
            + (width - renderer.getFont().measureText(this.refineItem == null ? textCursor.getText() : "你确认花费" + this.refineItem.getPrice() + "元宝进行元宝炼化吗?"))
                / 2,
        y + 10,
        width,
        Alignment.LEFT);
  }
}
