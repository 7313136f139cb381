/*
 * A singleton dialog offering a paid reset of the daily tasks. Its layout depends on whether the
 * player's VIP level reaches the level stored in DayTaskState. If it does, the dialog shows the
 * cost and remaining buys, an auto-flush checkbox wired to AutoFlushListener, a label and two
 * buttons: one only dismisses, the other sends the flush request and dismisses. If not, it shows
 * the VIP requirement and one button whose handler does nothing. TaskTitleRenderer paints the
 * title field, and cancel clears the singleton.
 */
package com.ralbero.dailytask;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;

public final class DayTaskWindow extends AnimatedScreen
{
  private static DayTaskWindow instance;

  private DayTaskWindow()
  {
  }

  public static DayTaskWindow getInstance()
  {
    if (instance == null)
      instance = new DayTaskWindow();
    return instance;
  }

  @Override
  public final void onInit()
  {
    // Centres a 550x340 window; on a 1280x720 screen it lands at x 365, y 190.
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 550) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 340) / 2, 550, 340);
    super.setRenderer(new TitledWindowFrameRenderer());
    Container localContainer1 = new Container();
    localContainer1.setBounds(0, 0, super.getContentPanel().getWidth(), super.getContentPanel().getHeight());
    super.getContentPanel().addChild(localContainer1); Font titleFont = GameResources.fontSize26;
    TextField localTextField = new TextField(); localTextField.setBounds(0, 20, localContainer1.getWidth(), 70);
    // The cost line and the remaining-buys count both go into the field, so the painter can draw
    // them as two lines.
    if (GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel() >= DayTaskState.getInstance().getVipLevel()) { localTextField.setTextSilently(DayTaskState.getInstance().getResetCost()+""+"金币可重置日常任务");localTextField.setText("剩余可购买次数："+(int)DayTaskState.getInstance().getRemainingBuys());localTextField.disableInput();}
    else
    {
      localTextField.setTextSilently("VIP"+DayTaskState.getInstance().getVipLevel()+""+DayTaskState.getInstance().getResetCost()+"金币可刷新日常任务");localTextField.disableInput();
    }localTextField.setPainter(new TaskTitleRenderer(this, titleFont));
    localContainer1.addChild(localTextField);
    // The title field is 70 high at y 20, so i is 75 and the controls start at j 95.
    int i = localTextField.getHeight() + 5;
    int j = i + 20;
    int k;

    // VIP level is high enough: auto-refresh toggle plus two action buttons
    if (GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel() >= DayTaskState.getInstance().getVipLevel())
    {
      // Centres the 50-wide checkbox and 100-wide label, which overlap by 5; with content width
      // 530, k is (530 - 150 + 5) / 2 = 192 and the label starts at 237.
      k = localContainer1.getWidth() - 50 - 100;
      k += 5;
      k /= 2;
      CheckBox localCheckBox = new CheckBox();
      localCheckBox.setBounds(k, j, 50, 40);
      localCheckBox.setListener(new AutoFlushListener(this));
      localContainer1.addChild(localCheckBox);
      k += localCheckBox.getWidth() - 5;
      LabelItem label = new LabelItem();
      label.setBounds(k, j + 8, 100, 40);
      label.setFont(GameResources.fontSize24);
      label.setTextColor(8158073);
      label.setText("");
      localContainer1.addChild(label);
      // The next row starts 60 lower, at 155 in the example.
      j += (label.getHeight() + 20);
      // Centres two 105-wide buttons with a 20 gap; width 530 gives x 150 and 275.
      k = localContainer1.getWidth() - 105 * 2;
      k -= 20;
      k /= 2;
      ActionButton refreshButton = new ActionButton();
      refreshButton.setBounds(k, j, 105, 65);
      refreshButton.setText("");
      refreshButton.setHandler(new RefreshClickListener(this));
      localContainer1.addChild(refreshButton);
      k += (refreshButton.getWidth() + 20);
      ActionButton buyButton = new ActionButton();
      buyButton.setBounds(k, j, 105, 65);
      buyButton.setText("");
      buyButton.setHandler(new BuyClickListener(this));
      localContainer1.addChild(buyButton);
    }
    else
    {
      ActionButton localActionButton = new ActionButton();
      k = 205;
      // A single 205-wide button, centred and placed 20 lower than the first branch's checkbox
      // row.
      k = (localContainer1.getWidth() - k) / 2;
      j += 20;
      localActionButton.setBounds(k, j, 205, 70);
      localActionButton.setText("");
      localActionButton.setHandler(new EmptyClickListener(this));
      localContainer1.addChild(localActionButton);
    }
  }

  @Override
  public final void cancel() {
    // The next getInstance builds a new window, which rereads the VIP level and costs.
    instance = null;
  }
}
