/*
 * Paints and animates the lottery wheel. While the page is drawing, each paint after nextTickTime
 * moves the highlight forward one step. Once setResult supplies a win index, every tick adds 50 ms
 * of delay and the target is pushed one lap plus one ahead, so the highlight slows before
 * stopping. Stopping resets the state and re-enables the button, and if the result is ready it
 * opens the popup for the selected item.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import java.util.Vector;

final class WheelPainter implements ItemPainter
{
  /**
   * True until the target has been pushed ahead for the current draw.
   */
  boolean spinning = true;
  int extraDelay = 0;
  
  int step = 0;
  private final int lotteryId;
  
  WheelPainter(LotteryPage param, int _lotteryId, ActionButton _resultDialog)
  {
    this.page = param;
    this.lotteryId = _lotteryId;
    this.resultDialog = _resultDialog;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    CategoryItem stage = TaskStore.getInstance().getStage(lotteryId);
    
    // The count sprite is drawn at x+180, and the index sprite at x+220 plus the width of the
    // count text.
    r.drawText(65484, stage.getCountSprite(), x + 180, y + 240);
    r.drawText(65484, stage.getIndexSprite(), x + 20 + 200 + r.getFont().measureText(stage.getCountSprite().getText()), y + 240);
    
    if ((page.drawing) && (page.nextTickTime < System.currentTimeMillis()))
    {
      if (page.winIndex != -1)
      {
        this.extraDelay += 50;
        
        if (this.spinning)
        {
          // Brings the unbounded step back into range once: with 10 items, step 23 becomes 3 and
          // win index 5 becomes 16, so items 3 to 15 are selected before the stop.
          this.step %= stage.getItems().size();
          LotteryPage 
            lottery = page;lottery.winIndex = (lottery.winIndex + (stage.getItems().size() + 1));
          
          this.spinning = false;
        }
      }
      
      stage.selectItem(this.step++);
      
      if (this.step == page.winIndex)
      {
        this.extraDelay = 0;
        page.drawing = false;
        this.spinning = true;
        page.winIndex = -1;
        this.step = 0;
        
        resultDialog.setDisabled(false);
        
        if (page.resultReady)
        {
          for (int j = 0; j < stage.getItems().size(); j++)
          {
            if (((ActivityItem)stage.getItems().get(j)).isSelected())
            {
              page.wheel.openItemPopup((ActivityItem)stage.getItems().get(j));
              
              ((ActivityItem)stage.getItems().get(j)).setSelected(false);
              

              break;
            }
          }
          
        }
        
      }
      
      // The pace is 100 ms plus extraDelay, so after a result the gaps grow to 150, 200, 250 ms
      // and so on.
      page.nextTickTime = (System.currentTimeMillis() + 100L + this.extraDelay);
    }
    

    int col = 3;
    Vector vec = stage.getItems();
    // With w=600 and h=400, xOffset is 252/3 + 85 = 169 and yOffset is 140/2 + 85 = 155.
    int xOffset = (w - 340 - 8) / 3 + 85;
    int yOffset = (h - 255 - 5) / 2 + 85;
    for (int i = 0; i < vec.size(); i++)
    {
      ActivityItem item = (ActivityItem)vec.get(i);
      
      r.saveClip();
      // The clip holds each item's drawing to a 120x120 box around its 85x85 cell.
      r.clipRect(x - 20, y - 15, 120, 120);
      
      if (item.isSelected())
      {
        r.drawImage(ActionCenterPanel.getInstance().getContainerFocusBg(), x + (85 - ActionCenterPanel.getInstance().getContainerFocusBg().getWidth()) / 2, y + (85 - ActionCenterPanel.getInstance().getContainerFocusBg().getHeight()) / 2);
      }
      else
      {
        r.drawImage(ActionCenterPanel.getInstance().getContainerBg(), x + (85 - ActionCenterPanel.getInstance().getContainerBg().getWidth()) / 2, y + (85 - ActionCenterPanel.getInstance().getContainerBg().getHeight()) / 2);
      }
      


      item.getModel().drawIcon(r, x + (85 - item.getModel().getIconWidth()) / 2, y + (85 - item.getModel().getIconHeight()) / 2, false, 100);
      
      Font f = r.getFont();
      r.setFont(GameResources.fontSize20);
      
      r.drawText(65535, item.getValueSprite(), x + 10, y + 10);
      r.setFont(f);
      r.restoreClip();
      
      ((ActivityItem)vec.get(i)).setPosition(x, y);
      // Lay the items out around the border: right along the top, down, back left, then up.
      switch (i / col)
      {
      case 0: 
        x += xOffset;
        break;
      case 1: 
        y += yOffset;
        // Changing col shifts i / col so that items 0 to 3 fill the top row, 4 takes the right
        // middle, 5 to 8 run right to left along the bottom and 9 takes the left middle: ten items
        // on a 4x3 ring.
        if (i == 4)
          col = 2;
        break;
      case 2: 
        if (i == 5)
          col = 3;
        // At i == 8 there is no break, so control falls into case 3 and the next item moves up
        // instead of left.
        if (i != 8) {
          x -= xOffset;
          break;
        }
        


      case 3: 
        y -= yOffset;
      }
      
    }
  }
  
  final ActionButton resultDialog;
  
  final LotteryPage page;
}
