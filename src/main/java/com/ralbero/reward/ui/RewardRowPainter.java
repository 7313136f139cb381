/*
 * Paints one reward row: a stretched item background from 250 pixels in, the group's icon at the
 * left, and the shared text and the group's caption centered in a 220-wide column. After that,
 * each item is drawn in a frame, left to right, with its value near the icon's corner.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class RewardRowPainter implements ItemPainter
{
  private final ActivityGroup reward;
  
  RewardRowPainter(RewardListPage param, ActivityGroup _reward)
  {
    this.page = param;
    this.reward = _reward;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    // The width w - 8 - 250 leaves the left 250 pixels for icon and captions and an 8-pixel right
    // margin.
    r.drawImageRegion(ActionCenterPanel.getInstance().getItemBg(), x + 250, y, w - 8 - 250, h, 0, 0, 
      ActionCenterPanel.getInstance().getItemBg().getWidth(), ActionCenterPanel.getInstance().getItemBg().getHeight());
    
    int startX = x + 4;
    

    r.drawImage(reward.getIconSprite(), startX, y + (h - reward.getIconSprite().getHeight()) / 2 - 5);
    

    // Both texts are centered in a 220-pixel column at startX and shifted 40 right; the caption
    // sits 30 pixels lower.
    r.drawTextAt(16773430, ActionCenterPanel.getInstance().getEmptyText(), FrameRenderer.centerTextX(r, ActionCenterPanel.getInstance().getEmptyText(), startX, 220) + 40, y + 15, Alignment.LEFT);
    


    Font f = r.getFont();
    r.setFont(GameResources.fontSize24);
    
    r.drawTextAt(16281132, reward.getCaptionSprite(), FrameRenderer.centerTextX(r, reward.getCaptionSprite(), startX, 220) + 40, y + 45, Alignment.LEFT);
    
    r.setFont(f);
    
    startX += 260;
    for (int i = 0; i < reward.getItems().size(); i++)
    {
      // Centers the frame in page.rowHeight, not h, then lifts it by 2; with a 96 row and an
      // 80-high frame, rowY is y + 6.
      int rowY = y + (page.rowHeight - ActionCenterPanel.getInstance().getContainerBg().getHeight()) / 2 - 2;
      

      ActivityItem item = (ActivityItem)reward.getItems().get(i);
      
      r.drawImage(ActionCenterPanel.getInstance().getContainerBg(), startX, rowY);
      
      item.getModel().drawIcon(r, startX + 4, rowY + 4, false, 100);
      // The item keeps the position where its icon was drawn, updated on every paint.
      item.setPosition(startX + 4, rowY + 4);
      



      Font fText = r.getFont();
      r.setFont(GameResources.fontSize20);
      
      r.drawText(16777215, item.getValueSprite(), startX + item
        .getModel().getIconWidth() - r.getFont().measureText(item.getValueSprite().getText()) - 4, rowY + 15);
      
      r.setFont(fText);
      
      // Frames sit 20 pixels apart, so with 80-wide frames the items start at x+264, x+364 and
      // x+464.
      startX += ActionCenterPanel.getInstance().getContainerBg().getWidth() + 20;
    }
  }
  
  final RewardListPage page;
}
