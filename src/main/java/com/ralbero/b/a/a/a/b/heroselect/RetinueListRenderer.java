/*
 * Paints one row of the summon list. Items are summon ids held as Long and looked up in
 * RetinueManager. Each row shows a selected or plain background, the quality frame with the
 * summon's icon, a faction badge, the level label, and the name on a small name background.
 * getHeight and getWidth give the row height and the gap that RefinePanel uses to size the list.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ComboItemPainter;

/*
 * 神将列表项渲染器
 */
final class RetinueListRenderer
  implements ComboItemPainter
{
  final RefinePanel panel;

  RetinueListRenderer(RefinePanel refinePanel)
  {
    this.panel = refinePanel;
  }

  @Override
  public final int getHeight() {
    return this.panel.retinueBgSel.getHeight();
  }

  @Override
  public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean selected, int index, boolean focused)
  {
    SummonData summon = RetinueManager.getInstance().getRetinue(((Long)item).longValue());
    int i = x + (width - this.panel.retinueBgSel.getWidth()) / 2;
    if (selected)
      renderer.drawTexture(this.panel.retinueBgSel, i, y);
    else {
      renderer.drawTexture(this.panel.retinueBg, i, y);
    }
    int j = i + 8;
    int k = y + 9;
    // The element must be 1 to 5, matching the five quality icons that RefinePanel loads.
    Texture qualityIcon = this.panel.qualityIcons[(summon.getElement() - 1)];
    Texture icon = summon.getButtonIcon();
    renderer.drawTexture(qualityIcon, j, k, 95, 95, 0, 0, qualityIcon.getWidth(), qualityIcon.getHeight());
    renderer.drawTexture(icon, j + 5, k + 5, 84, 84, 0, 0, icon.getWidth(), icon.getHeight());
    j += 100;
    // Faction 2 gets the battle badge and 3 gets the assist badge; any other faction draws no
    // badge.
    switch (summon.getFaction()) {
    case 2:
      renderer.drawTexture(this.panel.battleWord, j, k, 32, 32, 0, 0, this.panel.battleWord.getWidth(), this.panel.battleWord.getHeight());
      break;
    case 3:
      renderer.drawTexture(this.panel.assistWord, j, k, 32, 32, 0, 0, this.panel.assistWord.getWidth(), this.panel.assistWord.getHeight());
    }

    Font oldFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize26);
    renderer.drawString(summon.getLevelLabel(), 16773376, 1060687, j, k + 45, Alignment.LEFT);
    // The name background is anchored 6 pixels above the bottom of the row background.
    int l = y + this.panel.retinueBgSel.getHeight() - this.panel.nameBgSmall.getHeight() - 6;
    renderer.drawTexture(this.panel.nameBgSmall, j, l);
    renderer.setFont(GameResources.fontSize18);
    Cursor nameLabel = summon.getNameLabel();
    renderer.drawText(16777215, nameLabel, j + 5, l + 10);
    renderer.setFont(oldFont);
  }

  @Override
  public final int getWidth() {
    // The gap in pixels between rows, which RefinePanel adds per row when sizing the list.
    return 10;
  }
}
