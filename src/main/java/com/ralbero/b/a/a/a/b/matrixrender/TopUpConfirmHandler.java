/*
 * Handles both buttons of HireHandler's top-up dialog. It plays sound 1007 for either choice and
 * always closes the dialog.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class TopUpConfirmHandler
  implements ActionButtonHandler
{
  final HireHandler hireHandler;

  TopUpConfirmHandler(HireHandler handler)
  {
    this.hireHandler = handler;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    SoundBank.getInstance().play(1007);
    // Only "立即充值" opens the VIP window and dismisses the hiring TeamPanel, reached through the
    // hire handler. Any other button, such as the cancel option, only closes the dialog.
    if ("立即充值".equalsIgnoreCase(button.getText()))
    {
      VipWindow.getInstance().start();
      this.hireHandler.owner.dismiss();
    }
    ((Window)button.getUserData()).dismiss();
  }
}
