/*
 * Paints the contribution row of GuildDonatePanel. It draws the contributionBg image at the left
 * edge, then the label and the value text in two colours right after it.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ContributionRowRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;

  ContributionRowRenderer(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize22);
    int i = 5 + paramInt5;
    // The clip is saved and restored around the image. This keeps the clip rectangle, sized to the
    // image, from limiting the text drawn afterwards.
    paramRenderer.saveClip();
    paramRenderer.clipRect(paramInt4, i - 12, this.outer.contributionBg.getWidth(), this.outer.contributionBg.getHeight());
    paramRenderer.drawImage(this.outer.contributionBg, paramInt4, i - 12);
    paramRenderer.restoreClip();
    // The text starts 5 pixels right of the image, so a 40-pixel-wide image puts the label at left
    // + 45. The value follows at the label's measured width.
    int j = 5 + this.outer.contributionBg.getWidth() + paramInt4;
    paramRenderer.drawText(16776960, paramCursor1, j, i);
    paramRenderer.drawText(16777215, paramCursor2, j + paramRenderer.getFont().stringWidth(paramCursor1.toString()), i);
  }
}
