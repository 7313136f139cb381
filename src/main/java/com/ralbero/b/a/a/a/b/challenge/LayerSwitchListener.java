/*
 * When the intro fade reports state 0, centres the layer image on screen and makes it, with
 * layerAnim, the active pair ScreenRenderer draws. The next step follows through
 * WaveSwitchListener, which is attached to layerAnim.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.widget.StateListener;
import com.ralbero.platform.DefaultPlatform;

final class LayerSwitchListener
  implements StateListener
{
  
  EmpowermentScreen urlSrc;
  
  LayerSwitchListener(EmpowermentScreen EmpowermentScreen)
  {
    this.urlSrc = EmpowermentScreen;
  }
  
  @Override
  public final void onStateChanged(byte state)
  {
    if (state == 0)
    {
      this.urlSrc.offsetX = ((DefaultPlatform.getDefault().getScreenWidth() - this.urlSrc.layerImage.getWidth()) / 2);
      this.urlSrc.offsetY = ((DefaultPlatform.getDefault().getScreenHeight() - this.urlSrc.layerImage.getHeight()) / 2);
      this.urlSrc.activeImage = this.urlSrc.layerImage;
      this.urlSrc.activeAnim = this.urlSrc.layerAnim;
    }
  }
  
}
