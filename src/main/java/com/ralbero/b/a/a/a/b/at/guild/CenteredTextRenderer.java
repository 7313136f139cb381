/*
 * Paints the donation amount input field. It draws only the field's text, in
 * GameResources.fontSize22, centred across the field and 21 pixels below its top.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class CenteredTextRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;

  CenteredTextRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize22);
    // x = left + (width - textWidth) / 2. For the 153-pixel field and a 33-pixel text, that gives
    // left + 60. A text wider than the field gives a negative offset and starts left of the field.
    paramRenderer.drawText(16777215, paramCursor2, paramInt4 + (paramInt6 - paramRenderer.getFont().stringWidth(paramCursor2.toString())) / 2, 21 + paramInt5);
  }
}
