/*
 * Background of the donation input row in GuildDonatePanel: realMoneyIcon at the left, then the
 * realMoneyText image.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class RealMoneyRowRenderer
  implements ItemPainter
{
  final GuildDonatePanel outer;

  RealMoneyRowRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    paramRenderer.drawImage(this.outer.realMoneyIcon, paramInt1, paramInt2 + 15);
    int i = paramInt1 + (5 + this.outer.realMoneyIcon.getWidth());
    // The text image starts 5 pixels past the icon and is stretched to the remaining width, w -
    // iconWidth - 5, at its own height.
    paramRenderer.drawImageRegion(this.outer.realMoneyText, i, paramInt2, paramInt3 - this.outer.realMoneyIcon.getWidth() - 5, this.outer.realMoneyText.getHeight(), 0, 0, this.outer.realMoneyText.getWidth(), this.outer.realMoneyText.getHeight());
  }
}
