/*
 * Draws the rules panel: the info background at the item's origin, the rules title 42 pixels down,
 * then the rules text wrapped into a 270 by 340 region, switching fonts per line and restoring the
 * old one at the end.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/*
 * 规则说明渲染器
 */
final class AssistRulesPainter
  implements ItemPainter
{
  final AssistPanel assets;

  AssistRulesPainter(AssistPanel panel) {
    this.assets = panel; }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    renderer.drawTexture(this.assets.infoBackground, x, y);

    Font oldFont = renderer.getFont();
    int i = y + 42;
    renderer.setFont(GameResources.fontSize26);
    renderer.drawString(697782, this.assets.rulesTitle, x + 50, i);
    renderer.setFont(GameResources.fontSize22);
    // The region is centred across the item width, so a width of 370 starts it at x+50, 40 pixels
    // below the title line.
    Rect textArea = Rect.obtainAt((width - 270) / 2 + x, i + 40, 270, 340);
    renderer.drawTextInRegion(12359521, this.assets.rulesText, textArea, Alignment.LEFT);
    renderer.setFont(oldFont);
  }
}
