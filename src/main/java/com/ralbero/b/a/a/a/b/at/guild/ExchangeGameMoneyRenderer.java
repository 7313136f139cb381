/*
 * Paints the first exchange-rate row of GuildDonatePanel, which exists only while the guild's
 * contribution rate is nonzero. It draws the label outlined, then the rate text, the realMoneyIcon
 * and the contributionBg image after it. It reads the panel's guildInfo to choose the vertical
 * placement.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ExchangeGameMoneyRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;

  ExchangeGameMoneyRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize24);
    // The label goes at (left + 10, top + 20). For a field at top 115, i is 125 and the label sits
    // at 135.
    int i = 10 + paramInt5;
    paramRenderer.drawOutlinedText(paramCursor1, 16777215, 0, 10 + paramInt4, 10 + i, Alignment.LEFT);
    // The value column starts 15 pixels past the label's measured width.
    int j = paramInt4 + 15 + paramRenderer.getFont().stringWidth(paramCursor1.toString());
    // The row sits higher when the fund rate row is shown below it
    if (this.outer.guildInfo.getStats().getFundRate() != 0)
    {
      // The icon is drawn 12 pixels into the value text and 5 pixels above its baseline.
      paramRenderer.drawText(360507, paramCursor2, j, i);
      paramRenderer.drawImage(this.outer.realMoneyIcon, j + 12, i - 5);
      paramRenderer.saveClip();
      // The contributionBg image goes 5 pixels after the value's end. The clip is matched to the
      // image's size and restored afterwards, so later drawing is not cut.
      paramRenderer.clipRect(j + 5 + paramRenderer.getFont().stringWidth(paramCursor2.toString()), i - 20, this.outer.contributionBg.getWidth(), this.outer.contributionBg.getHeight());
      paramRenderer.drawImage(this.outer.contributionBg, j + 5 + paramRenderer.getFont().stringWidth(paramCursor2.toString()), i - 20);
      paramRenderer.restoreClip();
    }
    else
    {
      // Without a fund-rate row, the value, icon and image all move 10 pixels lower. The value
      // goes at i + 10, the icon at i + 5, and the image at i - 10 instead of i - 20.
      paramRenderer.drawText(360507, paramCursor2, j, i + 10);
      paramRenderer.drawImage(this.outer.realMoneyIcon, j + 12, i + 5);
      paramRenderer.saveClip();
      paramRenderer.clipRect(j + 5 + paramRenderer.getFont().stringWidth(paramCursor2.toString()), i - 10, this.outer.contributionBg.getWidth(), this.outer.contributionBg.getHeight());
      paramRenderer.drawImage(this.outer.contributionBg, j + 5 + paramRenderer.getFont().stringWidth(paramCursor2.toString()), i - 10);
      paramRenderer.restoreClip();
    }
  }
}
