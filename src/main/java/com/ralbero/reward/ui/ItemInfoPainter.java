/*
 * Paints a section's information panel. The action center's scroll model paints first, then the
 * notice background inset by 5, the section title centered in the 30-size font, and the wrapped
 * name of the stage at the section's slot in the 20-size font. The caller's font is saved at the
 * start and restored at the end.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class ItemInfoPainter
  implements ItemPainter
{
  ItemInfoPainter(ActionCenterSection param)
  {
    this.page = param;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    Font f = r.getFont();
    // Passes true and a null container; the notice image below is then drawn over the result.
    ActionCenterPanel.getInstance().getScrollModel().paintItem(r, x, y, w, h, true, null);
    r.drawImageRegion(ActionCenterPanel.getInstance().getNoticeBg(), x + 5, y + 5, w - 10, h - 10, 0, 0, 
      ActionCenterPanel.getInstance().getNoticeBg().getWidth(), ActionCenterPanel.getInstance().getNoticeBg().getHeight());
    
    r.setFont(GameResources.fontSize30);
    r.drawOutlinedText(this.page.titleSprite, 16754505, 4854529, FrameRenderer.centerTextX(r, this.page.titleSprite, x, w), y + 10 + 15, 
      Alignment.LEFT);
    
    r.setFont(GameResources.fontSize20);
    r.drawWrappedText(65535, TaskStore.getInstance().getStage(page.slot).getNameSprite(), x + 20, r.getFont().getLineHeight() + y + 40, w - 30, Alignment.LEFT);
    
    r.setFont(f);
  }
  
  final ActionCenterSection page; }
