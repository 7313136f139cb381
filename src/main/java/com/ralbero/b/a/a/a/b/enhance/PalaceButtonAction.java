/*
 * Plays sound 1007 and opens the challenge window when the button in the bag hint is pressed.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.aw.advance.ChallengeWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PalaceButtonAction
  implements ActionButtonHandler
{
  final UpgradePanel panel;

  PalaceButtonAction(UpgradePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    SoundBank.getInstance().play(1007);
    ChallengeWindow.getInstance().start();
  }
}
