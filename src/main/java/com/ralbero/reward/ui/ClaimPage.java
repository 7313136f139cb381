/*
 * Lays out the claim page: a background container holding a scroll panel for the prize description
 * and a 60-pixel strip below it for the prize name. contentPanel3 is package-visible because
 * ClaimItemPainter resizes it after drawing.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class ClaimPage extends ActionCenterSection
{
  ScrollPanel contentPanel3 = new ScrollPanel();
  
  private Container innerPanel = new Container();
  
  public ClaimPage() {}
  
  @Override
  public final void layoutContent(Container parent)
  {
    int index = getSlot();
    
    Container c = new Container();
    c.setBounds(0, 0, parent.getWidth(), parent.getHeight());
    parent.addChild(c);
    c.setBackground(new ClaimBackgroundPainter(this));
    

    // The height leaves room for cBottom: with a 600x400 parent the panel is 580x320 and cBottom
    // starts at y=325.
    this.contentPanel3.setBounds(10, 10, c.getWidth() - 20, c.getHeight() - 20 - 60);
    this.contentPanel3.setDirection((byte)1);
    c.addChild(this.contentPanel3);
    
    // 800 is only a starting height; ClaimItemPainter replaces it with the drawn text height.
    this.innerPanel.setBounds(15, 15, this.contentPanel3.getWidth() - 30, 800);
    
    this.innerPanel.setBackground(new ClaimItemPainter(this, index));
    this.contentPanel3.addChild(this.innerPanel);
    

    Container cBottom = new Container();
    cBottom.setBounds(5, this.contentPanel3.getHeight() + 5, c.getWidth() - 10, 60);
    c.addChild(cBottom);
    
    cBottom.setBackground(new ClaimButtonPainter(this, index));
  }
}
