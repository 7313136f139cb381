/*
 * Draws the outlined name of the prize at the stored slot into the claim page's bottom strip,
 * right-aligned and placed near its bottom edge.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClaimButtonPainter implements ItemPainter
{
  private final int index;
  
  ClaimButtonPainter(ClaimPage param, int _index)
  {
    this.page = param;
    this.index = _index;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    // The text ends 20 pixels from the right edge, so on a 590-wide strip a 100-pixel name starts
    // at x+470; the text sits one line height plus 5 above the bottom.
    r.drawOutlinedText(TaskStore.getInstance().getPrize(index).getNameSprite(), 16775382, 4854529, 
      x + w - 20 - r.getFont().measureText(TaskStore.getInstance().getPrize(index).getNameSprite().getText()), 
      y + h - r.getFont().getLineHeight() - 5, Alignment.LEFT);
  }
  
  final ClaimPage page;
}
