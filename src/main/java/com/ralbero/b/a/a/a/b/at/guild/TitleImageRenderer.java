package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Centres the title image horizontally, 20 pixels below the top. buildRecordList() starts the list 5 pixels
 * below the image.
 */
final class TitleImageRenderer
  implements ItemPainter
{
  final GuildDonatePanel outer;

  TitleImageRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    paramRenderer.drawImage(this.outer.lateImage, (paramInt3 - this.outer.lateImage.getWidth()) / 2 + paramInt1, 20 + paramInt2);
  }
}
