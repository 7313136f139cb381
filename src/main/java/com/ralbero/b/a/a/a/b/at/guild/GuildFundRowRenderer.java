/*
 * Paints the guild fund row of GuildDonatePanel's contribution panel. It draws the label and then
 * the value on one line, 5 pixels below the field's top.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class GuildFundRowRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;

  GuildFundRowRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize22);
    int i = 5 + paramInt5;
    paramRenderer.drawText(16776960, paramCursor1, paramInt4, i);
    // The value starts where the label's measured width ends, with no gap, and the two are drawn
    // in different colours.
    paramRenderer.drawText(16777215, paramCursor2, paramInt4 + paramRenderer.getFont().stringWidth(paramCursor1.toString()), i);
  }
}
