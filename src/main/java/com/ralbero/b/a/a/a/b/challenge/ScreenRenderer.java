/*
 * Frame painter for EmpowermentScreen: while running, it draws the current image through the
 * current fade controller at the stored offset. Once DismissListener clears running, the next
 * paint closes the screen instead.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class ScreenRenderer
  implements WindowFramePainter
{
  
  EmpowermentScreen urlSrc;
  
  ScreenRenderer(EmpowermentScreen EmpowermentScreen)
  {
    this.urlSrc = EmpowermentScreen;
  }
  
  @Override
  public final void paintWindowFrame(Renderer r, Cursor c, int x, int y, int w, int h, byte stage)
  {
    if (urlSrc.running) {
    	urlSrc.activeAnim.drawFaded(r, urlSrc.activeImage, urlSrc.offsetX, urlSrc.offsetY, 60);
    } else {
    	urlSrc.close();
    }
  }
  
}
