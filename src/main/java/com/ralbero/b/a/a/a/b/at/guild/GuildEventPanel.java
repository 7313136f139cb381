/*
 * Shows the guild's event log: two header labels above a bordered panel that holds a vertical
 * scroll list with one row per notice from GuildData. buildLayout places the headers and the
 * panel, then calls buildEventList. buildEventList reads the notices again and rebuilds the list
 * inside eventPanel. Each row's drawing is left to MemberLabelPainter, which is given the notice
 * for that row.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongNoticeLabels;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;

import java.util.Vector;

public final class GuildEventPanel extends Container
{
  private Container eventPanel = new Container();
  private Panel1Renderer panelBackground = new Panel1Renderer();

  @Override
  public final void release()
  {
    super.release();
  }

  public final void buildLayout()
  {
    LabelItem localLabelItem1 = new LabelItem();
    localLabelItem1.setBounds(108, 0, 150, 60);
    localLabelItem1.setText("公会事件记录");
    localLabelItem1.setFont(GameResources.fontSize22);
    localLabelItem1.setTextColor(16776960);
    super.addChild(localLabelItem1);
    LabelItem localLabelItem2 = new LabelItem();
    // The second header sits 200 pixels from the right edge: 60 for its width plus 140.
    localLabelItem2.setBounds(-60 - 140 + getWidth(), 0, 60, 60);
    localLabelItem2.setText("时间");
    localLabelItem2.setFont(GameResources.fontSize22);
    localLabelItem2.setTextColor(16776960);
    super.addChild(localLabelItem2);
    // The panel starts below the 40-pixel header strip and fills the rest of the height.
    this.eventPanel.setBounds(0, 40, getWidth(), getHeight() - 40);
    this.eventPanel.setForceRedraw(true);
    this.eventPanel.setBackgroundPainter(this.panelBackground);
    super.addChild(this.eventPanel);
    buildEventList();
  }

  public final void buildEventList()
  {
    this.eventPanel.reset();
    Vector localVector = GuildData.getInstance().getMyGuild().getNoticeLabels();
    ScrollPanel localScrollPanel = new ScrollPanel();
    // The scroll panel is inset 2 pixels from the left and 5 from the top. Its width loses 5
    // pixels and its height 10.
    localScrollPanel.setBounds(2, 5, -5 + this.eventPanel.getWidth(), -10 + this.eventPanel.getHeight());
    localScrollPanel.setDirection((byte)1);
    this.eventPanel.addChild(localScrollPanel);
    Container localContainer = new Container();
    // The content height is 40 pixels per notice.
    localContainer.setBounds(0, 0, localScrollPanel.getWidth(), 40 * localVector.size());
    localScrollPanel.addChild(localContainer);
    // Newest events are at the end of the list, so add them in reverse
    int i = -1 + localVector.size();
    int j = 0;
    while (true)
    {
      if (i < 0)
        return;
      TongNoticeLabels localTongNoticeLabels = (TongNoticeLabels)localVector.get(i);
      TextField localTextField = new TextField();
      localTextField.setBounds(0, j, localContainer.getWidth(), 45);
      localTextField.disableInput();
      localTextField.setPainter(new MemberLabelPainter(this, localTongNoticeLabels));
      localContainer.addChild(localTextField);
      // Rows are 45 pixels tall but placed 35 apart, so neighbours overlap by 10: rows sit at y 0,
      // 35, 70 and so on.
      j += (-10 + localTextField.getHeight());
      i--;
    }
  }
}
