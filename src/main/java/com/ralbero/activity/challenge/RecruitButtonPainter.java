/*
 * Paints a button by handing off to the ExplorePanel's shared button painter, always labelled with
 * ExploreManager's hint rather than the button's own label, and with the focused flag raised only
 * while that hint has text.
 */
package com.ralbero.activity.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class RecruitButtonPainter
  implements ButtonPainter
{
  
  ExplorePanel urlSrc;
  
  RecruitButtonPainter(ExplorePanel mainWin)
  {
    this.urlSrc = mainWin;
  }
  
  @Override
  public final void paintButton(Renderer r, Cursor c, int x, int y, int w, int h, boolean focused, Object data, ActionButton caller)
  {
    // An empty hint passes false as focused and any other text passes true; the incoming label and
    // focused flag are ignored.
    if (ExploreManager.getInstance().getHint().getText().equalsIgnoreCase("")) {
      this.urlSrc.buttonPainter.paintButton(r, ExploreManager.getInstance().getHint(), x, y, w, h, false, data, caller);
    } else {
      this.urlSrc.buttonPainter.paintButton(r, ExploreManager.getInstance().getHint(), x, y, w, h, true, data, caller);
    }
  }
  
}
