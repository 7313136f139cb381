/*
 * Window frame painter for GameLoginScreen that draws only the logo, centred horizontally in the
 * frame and 120 below its top. For example, frame x 0, width 960 and a logo 400 wide give x = (960
 * - 400) / 2 + 0 = 280.
 */
package com.ralbero.session.uc;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class LogoDrawer
  implements WindowFramePainter
{
  final GameLoginScreen screen;

  LogoDrawer(GameLoginScreen paramGameLoginScreen)
  {
    this.screen = paramGameLoginScreen;
  }

  @Override
  public final void paintWindowFrame(Renderer paramRenderer, Cursor paramCursor, int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte paramByte)
  {
    paramRenderer.drawTexture(this.screen.logoImage, (paramInt3 - this.screen.logoImage.getWidth()) / 2 + paramInt1, 120 + paramInt2);
  }
}
