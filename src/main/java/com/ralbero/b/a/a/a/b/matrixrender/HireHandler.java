/*
 * Handles the hire button for one team member. It checks the level gap and the player's money
 * before sending hire request 12896 with the member's player id. When the money check fails, it
 * offers a top-up dialog through TopUpConfirmHandler.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class HireHandler
  implements ActionButtonHandler
{
  private final TeamMemberInfo member;
  final TeamPanel owner;

  HireHandler(TeamPanel panel, TeamMemberInfo memberInfo)
  {
    this.owner = panel;
    this.member = memberInfo;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    // The gap is positive only when the member outranks the player, so lower-level members are
    // never blocked by the limit.
    int levelGap = this.member.getLevel() - GameManager.getInstance().getPlayerStats().getPlayer().getLevel();
    // a positive limit caps the level difference to the hired member
    if ((TeamManager.getInstance().getMaxLevelGap() > 0) && (levelGap > TeamManager.getInstance().getMaxLevelGap()))
    {
      // Example: a limit of 5 with a level 30 member and a level 20 player gives gap 10, so this
      // message shows 10 and no request is sent.
      new FloatingText("雇佣等级不能相差" + Math.abs(levelGap), 16711680, 0).start();
      return;
    }
    // When the price exceeds the player's money, the dialog is shown and the button stays enabled.
    if (this.member.getPrice() > GameManager.getInstance().getPlayerStats().getRealMoney())
    {
      OverlayManager.showListDialog("您的元宝不足,是否立即充值?", new String[] { "取    消", "立即充值" }, new TopUpConfirmHandler(this));
      return;
    }
    // The button shows a busy label and stays disabled while the request is sent.
    button.setDisabled(true);
    button.setText("雇佣中");
    Packet packet = Packet.create(12896);
    packet.getTrailer().writeInt(this.member.getPlayerId());
    packet.getBody().writeInt(this.member.getPlayerId());
    packet.send();
  }
}
