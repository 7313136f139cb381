/*
 * Handles the draw button. It refuses when the stage's selected index is below its count, and also
 * while a draw is running. Otherwise it marks the page as drawing, sends the draw packet and
 * disables the button until WheelPainter ends the spin.
 */
package com.ralbero.reward.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LotteryDrawListener
  implements ActionButtonHandler
{
  private final int lotteryId;
  
  LotteryDrawListener(LotteryPage param, int _lotteryId)
  {
    this.page = param;
    this.lotteryId = _lotteryId;
  }
  
  @Override
  public final void onAction(ActionButton source)
  {
    CategoryItem stage = TaskStore.getInstance().getStage(lotteryId);
    if (stage.getSelectedIndex() < stage.getCount())
    {
      new FloatingText("积分不足!", 16711680, 0).start();
    }
    else if (!page.drawing)
    {
      // The flag is set before sending, so any press before the spin stops takes the please-wait
      // branch.
      page.drawing = true;
      
      final Packet _packet = Packet.create(16643);
      _packet.getTrailer().writeInt(lotteryId);
      _packet.getBody().writeInt(lotteryId);
      _packet.send();
      
      source.setDisabled(true);
    }
    else
    {
      new FloatingText("正在抽奖中，请稍等...", 16711680, 0).start();
    }
  }
  
  final LotteryPage page;
}
