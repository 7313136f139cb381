/*
 * Paints RefinePanel's list title button: the title background at the button's origin, then the
 * label in GameResources.fontSize26, centred horizontally and 20 pixels down, with the previous
 * font restored afterwards.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/*
 * "神将" 标题渲染器
 */
final class SelectedNamePainter
  implements ButtonPainter
{
  final RefinePanel panel;

  SelectedNamePainter(RefinePanel refinePanel)
  {
    this.panel = refinePanel;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean pressed, Object userData, ActionButton button)
  {
    renderer.drawTexture(this.panel.attrTitleBg, x, y);

    Font oldFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize26);
    // As a centring example, a 200-pixel button and 60-pixel text put the label at x+70.
    renderer.drawText(16763904, label, x + (width - renderer.getFont().measureText(label.getText())) / 2, y + 20);
    renderer.setFont(oldFont);
  }
}
