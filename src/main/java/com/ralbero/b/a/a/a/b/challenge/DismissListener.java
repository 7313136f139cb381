/*
 * Ends the empowerment intro by clearing the screen's running flag when the last fade reports
 * state 0; ScreenRenderer then closes the screen on its next paint.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.widget.StateListener;

final class DismissListener
  implements StateListener
{
  
  EmpowermentScreen urlSrc;
  
  DismissListener(EmpowermentScreen EmpowermentScreen)
  {
    this.urlSrc = EmpowermentScreen;
  }
  
  @Override
  public final void onStateChanged(byte state)
  {
    if (state == 0) {
    	this.urlSrc.running = false;
    }
  }
  
}
