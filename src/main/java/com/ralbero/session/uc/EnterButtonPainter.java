/*
 * Paints the enter button of GameLoginScreen by drawing the screen's enterButtonImage at the x and
 * y arguments. The painter reads no other argument and draws nothing besides that texture.
 */
package com.ralbero.session.uc;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class EnterButtonPainter
  implements ButtonPainter
{
  final GameLoginScreen screen;

  EnterButtonPainter(GameLoginScreen paramGameLoginScreen)
  {
    this.screen = paramGameLoginScreen;
  }

  @Override
  public final void paintButton(Renderer paramRenderer, Cursor paramCursor, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Object paramObject, ActionButton paramActionButton)
  {
    paramRenderer.drawTexture(this.screen.enterButtonImage, paramInt1, paramInt2);
  }
}
