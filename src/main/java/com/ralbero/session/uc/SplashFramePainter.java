/*
 * Frame painter for SplashScreen. It shows three logos from its first paint until a paint more
 * than two seconds later. It then switches to the background image and starts UpdateScreen once.
 */
package com.ralbero.session.uc;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.treasure.share.UpdateScreen;

final class SplashFramePainter
  implements WindowFramePainter
{
  final SplashScreen screen;
  private boolean timeoutReached;
  private long startTime;

  SplashFramePainter(SplashScreen paramSplash)
  {
    this.screen = paramSplash;

    this.timeoutReached = false;
    // Zero means the painter has not painted yet, and the first paint stamps the real start time.
    this.startTime = 0L;
  }

  @Override
  public final void paintWindowFrame(Renderer paramRenderer, Cursor paramCursor, int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte paramByte)
  {
    if (this.startTime == 0L)
    {
      this.startTime = System.currentTimeMillis();
    }

    paramRenderer.fillRect(16777215, paramInt1, paramInt2, paramInt3, paramInt4);

    if (this.timeoutReached)
    {
      paramRenderer.drawTexture(this.screen.backgroundImage, 0, 0);
    }
    else
    {
      paramRenderer.drawTexture(this.screen.gwlogoImage, paramInt1 + 155, paramInt2 + 216);
      paramRenderer.drawTexture(this.screen.hylogoImage, paramInt1 + 748, paramInt2 + 134);
      paramRenderer.drawTexture(this.screen.swlogoImage, paramInt1 + 555, paramInt2 + 411);
    }

    // timeoutReached makes this fire at most once per painter. For example, with a start at
    // t=1000, a paint at t=3001 is 2001 ms later, so it sets the flag and starts UpdateScreen.
    // That paint still drew the logos; later paints draw only the background.
    if ((!this.timeoutReached) && (System.currentTimeMillis() - this.startTime > 2000L))
    {
      this.timeoutReached = true;
      UpdateScreen.getInstance().start();
    }
  }
}
