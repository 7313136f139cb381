/*
 * Handles a command from an item picker by closing the challenge screen if one is open.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.b.a.a.a.b.challenge.ui.ChallengeScreen;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

final class ConfirmClickListener
  implements CommandHandler
{
  
  EmpowermentTrialScreen urlSrc;
  
  ConfirmClickListener(EmpowermentTrialScreen EmpowermentTrialScreen)
  {
    this.urlSrc = EmpowermentTrialScreen;
  }
  
  @Override
  public final void onItemSelected(ItemPicker caller, int itemIndex, Container cntRoot)
  {
    // The isOpen() check comes first, so open(0, 0, null) is only reached when a screen is already
    // open, and its result is closed at once.
    if (ChallengeScreen.isOpen()) {
      ChallengeScreen.open(0, 0, null).close();
    }
  }
  
}
