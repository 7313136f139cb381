/*
 * Handles the reward dialog's confirm button: on press it plays a sound and then dismisses the
 * dialog it was built with.
 */
package com.ralbero.gate.reward;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseButtonListener
  implements ActionButtonHandler
{
  final RewardDialog dialog;
  
  CloseButtonListener(RewardDialog paramRewardDialog)
  {
    this.dialog = paramRewardDialog;
  }
  
  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    SoundBank.getInstance().play(1007);
    this.dialog.dismiss();
  }
}
