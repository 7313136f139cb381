/*
 * Confirm-button handler for the reward popup: plays the click sound and dismisses the popup it
 * was built with.
 */
package com.ralbero.ui.signin;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RewardPopupCloseListener
  implements ActionButtonHandler
{
  final RewardPopup dialog;

  RewardPopupCloseListener(RewardPopup rewardPopup)
  {
    this.dialog = rewardPopup;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    SoundBank.getInstance().play(1007);
    this.dialog.dismiss();
  }
}
