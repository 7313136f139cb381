/*
 * Paints the claim page's background by stretching the whole recharge background image into the
 * area, inset 10 pixels per side, so 600x400 becomes a 580x380 image at x+10, y+10.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClaimBackgroundPainter implements ItemPainter
{
  ClaimBackgroundPainter(ClaimPage param)
  {
    this.page = param;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container _container)
  {
    r.drawImageRegion(ActionCenterPanel.getInstance().getRechargeBg(), x + 10, y + 10, w - 20, h - 20, 0, 0, 
      ActionCenterPanel.getInstance().getRechargeBg().getWidth(), ActionCenterPanel.getInstance().getRechargeBg().getHeight());
  }
  
  final ClaimPage page;
}
