/*
 * Handles the deploy button: after the click sound it asks the player to pick a summon first when
 * none is selected, otherwise it sends the deploy request for the selected summon's id, whichever
 * label the button shows.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DeployButtonListener
  implements ActionButtonHandler
{
  final RefinePanel panel;

  DeployButtonListener(RefinePanel refinePanel)
  {
    this.panel = refinePanel;
  }

  @Override
  public final void onAction(ActionButton button) {
    SoundBank.getInstance().play(1007);
    if (this.panel.selected == null)
      OverlayManager.showInfoDialog(
        "提示", 
        "请先选择要出战的神将。");
    else
      RetinueSender.getInstance().sendDeploy(this.panel.selected.getSummonId());
  }
}
