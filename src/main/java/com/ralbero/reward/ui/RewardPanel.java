/*
 * Reward panel that shows one wrapped title in a scroll area. A force-redrawn background container
 * holds contentPanel2, whose inner panel CountLabelPainter paints and resizes. That is why
 * contentPanel2 is package-visible.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class RewardPanel extends ActionCenterSection
{
  ScrollPanel contentPanel2 = new ScrollPanel();
  
  private Container innerPanel = new Container();
  
  public RewardPanel() {}
  
  @Override
  public final void release()
  {
    super.release();
  }
  
  @Override
  public final void layoutContent(Container parent)
  {
    int index = getSlot();
    

    Container c = new Container();
    c.setBounds(0, 0, parent.getWidth(), parent.getHeight());
    c.setForceRedraw(true);
    c.setBackground(new PanelBackgroundPainter(this));
    parent.addChild(c);
    
    this.contentPanel2.setBounds(10, 10, c.getWidth() - 20, c.getHeight() - 20);
    this.contentPanel2.setDirection((byte)1);
    c.addChild(this.contentPanel2);
    
    // 800 holds only until CountLabelPainter sets the text height; the x of 5 and the width minus
    // 15 match the bounds that painter applies.
    this.innerPanel.setBounds(5, 5, this.contentPanel2.getWidth() - 15, 800);
    
    this.innerPanel.setBackground(new CountLabelPainter(this, index));
    this.contentPanel2.addChild(this.innerPanel);
  }
}
