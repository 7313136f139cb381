/*
 * Lottery page whose fields are shared by the draw listener and the wheel painter. The listener
 * sets drawing and the painter clears it when the spin stops; setResult supplies the win index and
 * whether to open the prize popup; nextTickTime paces the steps.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class LotteryPage extends ActionCenterSection
{
  ItemOpener wheel = new ItemOpener();
  
  boolean drawing = false;
  
  boolean resultReady = false;
  
  /**
   * -1 means no result yet, so the wheel keeps stepping at the base pace.
   */
  int winIndex = -1;
  
  long nextTickTime = System.currentTimeMillis() + 100L;
  
  public LotteryPage() {}
  
  public final void setResult(int _index, boolean _result)
  {
    this.winIndex = _index;
    this.resultReady = _result;
  }
  

  @Override
  public final void layoutContent(Container c)
  {
    final int index = getSlot();
    

    final ActionButton drawButton = new ActionButton();
    
    // The spin advances only inside WheelPainter.paintItem, so it relies on these containers being
    // repainted.
    c.setForceRedraw(true);
    Container cPanel = new Container();
    cPanel.setBackground(new LotteryBackgroundPainter(this));
    cPanel.setBounds(0, 0, c.getWidth(), c.getHeight());
    c.addChild(cPanel);
    

    Container cHolder = new Container();
    
    cHolder.setForceRedraw(true);
    cHolder.setBounds(100, 20, cPanel.getWidth() - 200, cPanel.getHeight() - 40);
    cHolder.setBackground(new WheelPainter(this, index, drawButton));
    cPanel.addChild(cHolder);
    

    drawButton.setBounds((cHolder.getWidth() - 110) / 2, (cHolder.getHeight() - 65) / 2, 110, 65);
    drawButton.setText("抽奖");
    
    drawButton.setHandler(new LotteryDrawListener(this, index));
    cHolder.addChild(drawButton);
  }
}
