package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.TongTitleLabel;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

import java.util.Vector;

/**
 * Paints record labels in 45-pixel rows. This step must match the 45 per entry used for the field
 * height in buildRecordList().
 */
final class ContributionListRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;
  private final Vector dataList;

  ContributionListRenderer(GuildDonatePanel paramGuildDonatePanel, Vector paramVector)
  {
    this.outer = paramGuildDonatePanel;
    this.dataList = paramVector;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    paramRenderer.setFont(GameResources.fontSize22);
    int i = 10 + paramInt4;
    int j = 5 + paramInt5;
    // Newest entries are at the end of the list, so draw it in reverse
    int k = -1 + this.dataList.size();
    while (true)
    {
      if (k < 0)
        return;
      // Each label is aligned left and limited to the field width paramInt6.
      paramRenderer.drawAlignedText(16777215, ((TongTitleLabel)this.dataList.get(k)).getTitleText(), i, j, paramInt6, Alignment.LEFT);
      j += 45;
      k--;
    }
  }
}
