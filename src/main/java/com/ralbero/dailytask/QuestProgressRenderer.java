/*
 * Paints the task panel's progress field. Two texts go on one line in font size 24, the second
 * placed right after the first. The window argument is not stored.
 */
package com.ralbero.dailytask;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class QuestProgressRenderer
  implements TextFieldPainter
{
  QuestProgressRenderer(DayQuestWindow paramDayQuestWindow)
  {
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor, int paramInt1, Cursor paramCursor1, int paramInt2, Cursor paramCursor2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize24);

    // The text baseline is 20 below the field's top.
    paramInt5 += 20;
    paramRenderer.drawText(16777215, paramCursor1, paramInt4, paramInt5);
    String str = "";
    str = "" + paramCursor1;
    // The first text is measured through its string form, and its width shifts the second; a first
    // text 120 wide puts the second at x + 120.
    paramInt4 += paramRenderer.getFont().measureText(str);
    paramRenderer.drawText(16777215, paramCursor, paramInt4, paramInt5);
  }
}
