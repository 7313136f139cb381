/*
 * When the wave fade reports state 0, centres the go image on screen and makes it, with goAnim,
 * the active pair that ScreenRenderer draws. goAnim's DismissListener then ends the sequence.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.widget.StateListener;
import com.ralbero.platform.DefaultPlatform;

final class GoSwitchListener
  implements StateListener
{
  
  EmpowermentScreen g;
  
  GoSwitchListener(EmpowermentScreen EmpowermentScreen)
  {
    this.g = EmpowermentScreen;
  }
  
  @Override
  public final void onStateChanged(byte state)
  {
    if (state == 0)
    {
      this.g.offsetX = ((DefaultPlatform.getDefault().getScreenWidth() - this.g.goImage.getWidth()) / 2);
      this.g.offsetY = ((DefaultPlatform.getDefault().getScreenHeight() - this.g.goImage.getHeight()) / 2);
      this.g.activeImage = this.g.goImage;
      this.g.activeAnim = this.g.goAnim;
    }
  }
  
}
