/*
 * Paints the start dialog's checkbox label in the given font, with colour value 16777215, at the
 * field's left edge and 14 pixels down.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class StartTextRenderer implements TextFieldPainter {
  final RefineStartDialog owner;
  private final Font textFont;

  StartTextRenderer(
      RefineStartDialog owner,
      Font textFont) {
    this.owner = owner;
    this.textFont = textFont;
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
    renderer.setFont(this.textFont);
    // Sits two pixels lower than the confirm dialog's label painter, which uses y + 12; the text
    // is neither measured nor centred.
    renderer.drawText(
        16777215,
        textCursor,
        x,
        y + 14);
  }
}
