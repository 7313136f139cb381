/*
 * When the layer fade reports state 0, centres the wave image on screen and makes it, with
 * waveAnim, the active pair ScreenRenderer draws. The sequence then hands on to GoSwitchListener,
 * which waveAnim notifies next.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.widget.StateListener;
import com.ralbero.platform.DefaultPlatform;

final class WaveSwitchListener
  implements StateListener
{
  
  EmpowermentScreen urlSrc;
  
  WaveSwitchListener(EmpowermentScreen EmpowermentScreen)
  {
    this.urlSrc = EmpowermentScreen;
  }
  
  @Override
  public final void onStateChanged(byte state)
  {
    if (state == 0)
    {
      this.urlSrc.offsetX = ((DefaultPlatform.getDefault().getScreenWidth() - this.urlSrc.waveImage.getWidth()) / 2);
      this.urlSrc.offsetY = ((DefaultPlatform.getDefault().getScreenHeight() - this.urlSrc.waveImage.getHeight()) / 2);
      this.urlSrc.activeImage = this.urlSrc.waveImage;
      this.urlSrc.activeAnim = this.urlSrc.waveAnim;
    }
  }
  
}
