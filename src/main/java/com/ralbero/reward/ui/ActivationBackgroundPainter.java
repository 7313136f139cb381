/*
 * Paints the activation page's background by stretching the whole key background image into the
 * given area, inset 10 pixels per side, so a 600x400 area gets a 580x380 image at x+10, y+10.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ActivationBackgroundPainter implements ItemPainter
{
  ActivationBackgroundPainter(ActivationCodePage param)
  {
    this.page = param;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    r.drawImageRegion(ActionCenterPanel.getInstance().getKeyBg(), x + 10, y + 10, w - 20, h - 20, 0, 0, 
      ActionCenterPanel.getInstance().getKeyBg().getWidth(), ActionCenterPanel.getInstance().getKeyBg().getHeight());
  }
  
  final ActivationCodePage page;
}
