/*
 * Builds a scrolling list with one row per tab of the task set at this page's slot. Each row gets
 * a RewardRowPainter background and a claim button wired to ClaimRewardListener. rowHeight sets
 * the row spacing here and the vertical centering inside RewardRowPainter.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class RewardListPage extends ActionCenterSection
{
  int rowHeight = 96;
  
  public RewardListPage() {}
  
  @Override
  public final void layoutContent(Container parent)
  {
    int index = getSlot();
    

    Container panel = new Container();
    panel.setBounds(0, 0, parent.getWidth(), parent.getHeight());
    panel.setBackground(new EmptyPainter(this));
    parent.addChild(panel);
    

    ScrollPanel list = new ScrollPanel();
    list.setDirection((byte)1);
    list.setBounds(10, 10, panel.getWidth() - 30, panel.getHeight() - 20);
    
    panel.addChild(list);
    

    Container scrollNode = new Container();
    // Content height is the number of rows times rowHeight, so 5 tabs give 480 pixels to scroll.
    scrollNode.setBounds(0, 0, list.getWidth(), 
      TaskStore.getInstance().getSet(index).getTabs().size() * rowHeight);
    
    list.addChild(scrollNode);
    

    int bottom = 0;
    for (int i = 0; i < TaskStore.getInstance().getSet(index).getTabs().size(); i++)
    {
      final ActivityGroup reward = (ActivityGroup)TaskStore.getInstance().getSet(index).getTabs().get(i);
      
      int nodeHeight = rowHeight;
      
      Container node = new Container();
      node.setBounds(0, bottom, scrollNode.getWidth(), nodeHeight);
      scrollNode.addChild(node);
      node.setBackground(new RewardRowPainter(this, reward));
      

      final ActionButton b = new ActionButton();
      // Buttons are children of scrollNode, not of the row, so their y includes the row offset.
      // (96 - 60) / 2 = 18 centers each button, and its right edge stays 20 pixels in.
      b.setBounds(scrollNode.getWidth() - 130 - 20, bottom + (rowHeight - 60) / 2, 130, 60);
      b.setText("领取");
      // Inactive groups get a button that starts disabled.
      if (!reward.isActive())
      {
        b.setDisabled(true);
      }
      final int lotteryId = getSlot();
      b.setHandler(new ClaimRewardListener(this, lotteryId, reward));
      scrollNode.addChild(b);
      
      bottom += rowHeight;
    }
  }
}
