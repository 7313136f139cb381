/*
 * Draws two strings from a TongNoticeLabels provider on one row in the 24-size font. The title
 * sits 40 pixels in and 5 down. The subtitle sits a further half-width plus 80 to the right. The
 * cursor, padding, texture, alignment and selection arguments are ignored.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.guild.TongNoticeLabels;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class MemberLabelPainter implements TextFieldPainter {
  private final TongNoticeLabels labelProvider;
  final GuildEventPanel owner;
  
  MemberLabelPainter(GuildEventPanel panel, TongNoticeLabels labels) {
    owner = panel;
    labelProvider = labels;
  }
  
  @Override
  public final void paintTextField(Renderer renderer, Texture texture, Cursor nameText, int namePadX, 
                                Cursor unlockText, int unlockPadX, Cursor productText, int productPadX, int x, 
                                int y, int width, int height, Alignment alignment, boolean selected) {
    renderer.setFont(GameResources.fontSize24);
    int textX = x + 40;
    int textY = y + 5;
    renderer.drawText(16777215, labelProvider.getTitleText(), textX, textY, width, Alignment.LEFT);
    // For example, x 0 and width 400 put the title at 40 and the subtitle at 40 + 200 + 80 = 320.
    textX += width / 2 + 80;
    renderer.drawText(16777215, labelProvider.getSubtitleText(), textX, textY, width, Alignment.LEFT);
  }
}
