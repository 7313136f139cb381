/*
 * Paints a TeamPanel button by stretching the panel's shared inviteBtnBg texture over a 121x53
 * area and drawing the label on top in the 24 size font. The renderer's font is saved first and
 * restored at the end.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ButtonRenderer
  implements ButtonPainter
{
  final TeamPanel owner;

  ButtonRenderer(TeamPanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean pressed, Object value, ActionButton button)
  {
    Font savedFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize24);
    if (pressed)
    {
      // The shared texture is dimmed only for this draw and reset straight after, so other buttons
      // painted with it stay undimmed.
      this.owner.inviteBtnBg.setDimmed(true);
      renderer.drawRegion(this.owner.inviteBtnBg, x - 13, y - 5, 121, 53, 0, 0, this.owner.inviteBtnBg.getWidth(), this.owner.inviteBtnBg.getHeight());
      this.owner.inviteBtnBg.setDimmed(false);
    }
    else
    {
      renderer.drawRegion(this.owner.inviteBtnBg, x - 13, y - 5, 121, 53, 0, 0, this.owner.inviteBtnBg.getWidth(), this.owner.inviteBtnBg.getHeight());
    }
    // The label sits a quarter of the width gap and a third of the height gap in. A 120 wide
    // texture and a 40 wide label give x + 20.
    renderer.drawText(16777215, label, (this.owner.inviteBtnBg.getWidth() - label.getWidth()) / 4 + x, (this.owner.inviteBtnBg.getHeight() - renderer.getFont().getLineHeight()) / 3 + y + 2);
    renderer.setFont(savedFont);
  }
}
