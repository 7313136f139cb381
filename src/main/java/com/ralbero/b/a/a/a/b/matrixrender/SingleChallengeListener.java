/*
 * Button handler for entering the stage alone. When shortcut slot 1 holds an entry, it opens an
 * EnterStageCallback overlay directly; otherwise it asks for confirmation through a two-option
 * list dialog routed to the owner's dialogHandler.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SingleChallengeListener
  implements ActionButtonHandler
{
  final TeamRoomScreen owner;

  SingleChallengeListener(TeamRoomScreen paramTeamRoomScreen)
  {
    owner = paramTeamRoomScreen;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    // With one slot or none there is no index 1, so the press does nothing.
    if (1 >= ShortcutSlots.getInstance().getSlots().length)
      return;

    if (ShortcutSlots.getInstance().getSlots()[1] != null)
    {
      OverlayManager.renderOverlay(new EnterStageCallback(owner));
      return;
    }

    OverlayManager.showListDialog("你确认要一个人单挑当前关卡?", new String[] { "取消", "进入" }, owner.dialogHandler);
  }
}
