/*
 * Button handler that opens an overlay with a FollowEnterCallback. Once the window reaches the
 * foreground state, that callback sends 12289 with the stored slot index and then closes the
 * screen.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class FollowEnterListener
  implements ActionButtonHandler
{
  final TeamPacketHandler owner;
  private final int slotIndex;

  FollowEnterListener(TeamPacketHandler paramTeamPacketHandler, int paramInt)
  {
    owner = paramTeamPacketHandler;
    this.slotIndex = paramInt;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    // The button's user data must hold an AnimatedScreen, or this cast throws ClassCastException;
    // the same screen is closed by the callback later.
    AnimatedScreen screen = (AnimatedScreen)paramActionButton.getUserData();
    OverlayManager.renderOverlay(new FollowEnterCallback(this, this.slotIndex, screen));
  }
}
