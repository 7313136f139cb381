/*
 * Draws the wrapped text sprite of the bonus at the stored slot index, starting 20 pixels in from
 * the area's left edge and 10 down from its top; the page reference is kept but not read here.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ActivationKeyLabelPainter implements ItemPainter
{
  private final int index;
  

  ActivationKeyLabelPainter(ActivationCodePage param, int _index)
  {
    this.page = param;
    this.index = _index;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int _h, boolean _b, Container container)
  {
    r.drawWrappedText(255, TaskStore.getInstance().getBonus(index).getTextSprite(), x + 20, y + 10, w, Alignment.LEFT);
  }
  
  final ActivationCodePage page;
}
