/*
 * Paints the footer line of TeamCreatePanel from its three labels: search, count and match. They
 * are placed side by side and centred as one string. All widths are measured in the 24 size font,
 * which is the font the labels are drawn in, and the caller's font is restored afterwards.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HeaderRenderer
  implements ItemPainter
{
  final TeamCreatePanel owner;

  HeaderRenderer(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    Font savedFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize24);
    // Half the width of the three texts joined together; each segment then starts at the centre
    // minus this half.
    int halfWidth = renderer.getFont().stringWidth(new StringBuilder(String.valueOf(this.owner.searchLabel.getText())).append(this.owner.countLabel.getText()).append(this.owner.matchCountLabel.getText()).toString()) / 2;
    renderer.drawString(this.owner.searchLabel, 13158339, 0, width / 2 + x - halfWidth, y + height / 2, Alignment.LEFT);
    Cursor countText = this.owner.countLabel;
    int startX = width / 2 + x - halfWidth;
    // The count starts after the search label. With x 0, width 1000, a joined width of 300 and a
    // 60 wide search label, it begins at 350 + 60 = 410.
    renderer.drawString(countText, 16514817, 0, startX + renderer.getFont().stringWidth(this.owner.searchLabel.getText()), y + height / 2, Alignment.LEFT);
    renderer.drawString(this.owner.matchCountLabel, 13158339, 0, width / 2 + x - halfWidth + renderer.getFont().stringWidth(new StringBuilder(String.valueOf(this.owner.searchLabel.getText())).append(this.owner.countLabel.getText()).toString()), y + height / 2, Alignment.LEFT);
    renderer.setFont(savedFont);
  }
}
