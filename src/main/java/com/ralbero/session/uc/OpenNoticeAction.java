/*
 * Click handler for the enter button of GameLoginScreen. Each press creates and runs a new
 * UserInfoLoader.
 */
package com.ralbero.session.uc;

import com.ralbero.b.a.character.ui.UserInfoLoader;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OpenNoticeAction
  implements ActionButtonHandler
{
  final GameLoginScreen screen;

  OpenNoticeAction(GameLoginScreen paramGameLoginScreen)
  {
    this.screen = paramGameLoginScreen;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    new UserInfoLoader().load();
  }
}
