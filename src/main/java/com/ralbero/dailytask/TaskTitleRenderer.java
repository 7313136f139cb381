/*
 * Paints DayTaskWindow's title field. The first text is drawn in the font given at construction,
 * and the second text is drawn centred below it in font size 20.
 */
package com.ralbero.dailytask;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class TaskTitleRenderer
  implements TextFieldPainter
{
  private final Font font;

  TaskTitleRenderer(DayTaskWindow paramDayTaskWindow, Font font)
  {
    this.font = font;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor, int paramInt1, Cursor paramCursor1, int paramInt2, Cursor paramCursor2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(this.font);
    // The box starts where the text would be centred, at x + (w - textWidth) / 2, and is w - 40
    // wide with right alignment; w 530 and text 300 give x + 115 and width 490.
    paramRenderer.drawTextInRect(16777215, paramCursor1, Rect.obtainAt(paramInt4 + (paramInt6 - paramRenderer.getFont().measureText(paramCursor1.toString())) / 2, paramInt5 + 10, paramInt6 - 40, paramInt7), Alignment.RIGHT);
    paramRenderer.setFont(GameResources.fontSize20);
    // The second line sits one size-20 line plus 25 below the field's top.
    paramInt5 = paramInt5 + paramRenderer.getFont().getLineHeight() + 25;
    // An empty second text is skipped, so the first branch of DayTaskWindow shows one line only
    // when its count is empty.
    if (paramCursor.toString().length() <= 0) return;
    paramRenderer.drawText(360507, paramCursor, paramInt4 + (paramInt6 - paramRenderer.getFont().measureText(paramCursor.toString())) / 2, paramInt5);
  }
}
