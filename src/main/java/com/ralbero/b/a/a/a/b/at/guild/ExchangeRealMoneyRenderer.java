/*
 * Paints the fund exchange-rate row of GuildDonatePanel, which is added only while the fund rate
 * is nonzero. It draws an optional outlined label, then the rate text and realMoneyIcon.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ExchangeRealMoneyRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;

  ExchangeRealMoneyRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize24);
    int i = 10 + paramInt5;
    // The label is drawn only when no contribution rate row precedes this one
    if (this.outer.guildInfo.getStats().getContributionRate() == 0)
      paramRenderer.drawOutlinedText(paramCursor1, 16777215, 0, 10 + paramInt4, i, Alignment.LEFT);
    // The value column is fixed at 109 pixels from the left, not measured from the label. It stays
    // in the same place whether or not the label is drawn.
    int j = 109 + paramInt4;
    paramRenderer.drawText(360507, paramCursor2, j, i);
    paramRenderer.drawImage(this.outer.realMoneyIcon, j + 12, i - 5);
  }
}
