/*
 * A background painter that draws nothing; RewardListPage gives it to the outer panel that holds
 * its scroll list.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class EmptyPainter implements ItemPainter
{
  EmptyPainter(RewardListPage param)
  {
    this.page = param;
  }
  
  @Override
  public final void paintItem(Renderer _r, int _x, int _y, int _w, int _h, boolean _b, Container _panel) {}
  
  final RewardListPage page;
}
