/*
 * Background painter for the contribution panel of GuildDonatePanel. It draws the same stretched
 * bgImage as ContributionBgRenderer, which serves the balance panel.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class DonateBgRenderer
  implements ItemPainter
{
  final GuildDonatePanel outer;

  DonateBgRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    // Scales the full image to the item's width and height.
    paramRenderer.drawImageRegion(this.outer.bgImage, paramInt1, paramInt2, paramInt3, paramInt4, 0, 0, this.outer.bgImage.getWidth(), this.outer.bgImage.getHeight());
  }
}
