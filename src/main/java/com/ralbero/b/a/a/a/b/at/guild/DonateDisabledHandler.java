/*
 * Handler of the donate button: it sends nothing and only starts a floating text message,
 * whichever button fires it.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DonateDisabledHandler
  implements ActionButtonHandler
{
  final GuildDonatePanel outer;

  DonateDisabledHandler(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    new FloatingText("封测期间暂不开放捐献功能。", 16777215, 0).start();
  }
}
