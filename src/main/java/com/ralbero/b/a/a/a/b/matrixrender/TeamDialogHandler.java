/*
 * Dispatches on the clicked button's text.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/**
 * Handles the buttons of a dialog shown by TeamRoomScreen, chosen by button text.
 */
final class TeamDialogHandler
  implements ActionButtonHandler
{
  final TeamRoomScreen owner;

  TeamDialogHandler(TeamRoomScreen panel)
  {
    this.owner = panel;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    if (button.getText().equalsIgnoreCase("进入"))
    {
      // The text "进入" renders an overlay through EnterStageCallback for the room screen. The text
      // "取消" dismisses the window stored as the button's user data, which must be a Window for the
      // cast to succeed. Other texts do nothing.
      OverlayManager.renderOverlay(new EnterStageCallback(this.owner));
    }
    else if (button.getText().equalsIgnoreCase("取消"))
    {
      ((Window)button.getUserData()).dismiss();
    }
  }
}
