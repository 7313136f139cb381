/*
 * Paints the lottery page's background by stretching the whole integral background image into the
 * area, inset 10 pixels per side, so 600x400 becomes 580x380 at x+10, y+10.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class LotteryBackgroundPainter implements ItemPainter
{
  LotteryBackgroundPainter(LotteryPage param)
  {
    this.page = param;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    r.drawImageRegion(ActionCenterPanel.getInstance().getIntegralBg(), x + 10, y + 10, w - 20, h - 20, 0, 0, 
      ActionCenterPanel.getInstance().getIntegralBg().getWidth(), ActionCenterPanel.getInstance().getIntegralBg().getHeight());
  }
  
  final LotteryPage page;
}
