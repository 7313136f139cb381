/*
 * Handles the leave button in the local player's slot. It opens a two-button choice dialog wired
 * to CancelLeaveDialogAction and ConfirmLeaveDialogAction, which hold the team battle window
 * directly.
 */
package com.ralbero.teambattle;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LeaveTeamPromptAction implements ActionButtonHandler {
   LeaveTeamPromptAction(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void onAction(ActionButton button) {
      TeamBattleWindow window = this.owner;
      OverlayManager.showChoiceDialog("离队队伍", "离开队伍后将退出活动。", new String[]{"取消", "确定"}, new ActionButtonHandler[]{new CancelLeaveDialogAction(window), new ConfirmLeaveDialogAction(window)});
   }

   final TeamBattleWindow owner;
}
