/*
 * Handles the create-team button: it opens the team room screen with a callback that later sends
 * the create request.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CreateTeamClickHandler
  implements ActionButtonHandler
{
  final TeamCreatePanel owner;

  CreateTeamClickHandler(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    // The listener is set before start so the foreground state change is not missed.
    TeamRoomScreen.getInstance().setListener(new CreateTeamCallback(this));
    TeamRoomScreen.getInstance().start();
    TeamCreatePanel.getInstance().dismiss();
  }
}
