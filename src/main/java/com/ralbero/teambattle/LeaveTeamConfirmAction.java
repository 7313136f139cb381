/*
 * Handles the exit button that TitlePainter adds after a minute of waiting. It opens a two-button
 * choice dialog whose handlers keep this action as owner to reach the window.
 */
package com.ralbero.teambattle;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LeaveTeamConfirmAction implements ActionButtonHandler {
   LeaveTeamConfirmAction(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void onAction(ActionButton button) {
      OverlayManager.showChoiceDialog("退出活动", "你确定要退出活动吗?", new String[]{"取消", "确定"}, new ActionButtonHandler[]{new CancelLeaveAction(this), new ConfirmLeaveAction(this)});
   }

   final TeamBattleWindow owner;
}
