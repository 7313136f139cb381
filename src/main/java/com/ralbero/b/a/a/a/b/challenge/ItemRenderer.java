/*
 * Paints one layer button on the trial screen from the LayerReward stored as the button's data,
 * using textures and animation fields shared on the EmpowermentTrialScreen. In state 1, the
 * current stage of a screen that is not unlocked gets a highlighted pass icon with a rotated
 * status marker; any other stage gets a closed icon. In other states, the current stage gets a
 * pulsing cross-fade between two textures plus a rotating marker; other stages get one texture for
 * state 2, 3 or 4. Each paint of the current stage advances the shared progress and scrollIndex,
 * so the animation speed follows the paint rate.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class ItemRenderer
  implements ButtonPainter
{
  
  EmpowermentTrialScreen urlSrc;
  
  ItemRenderer(EmpowermentTrialScreen EmpowermentTrialScreen)
  {
    this.urlSrc = EmpowermentTrialScreen;
  }
  
  @Override
  public final void paintButton(Renderer r, Cursor c, int x, int y, int w, int h, boolean focused, Object data, ActionButton caller)
  {
    // Buttons without data are left unpainted.
    if (data != null)
    {
      LayerReward info = (LayerReward)data;
      if (info.getState() == 1)
      {
        // stage is compared by reference, so only the exact LayerReward object held by the screen
        // counts as current.
        if (((!this.urlSrc.unlocked)) && (this.urlSrc.stage == info)) {
          //Draw Selected Pass Icon
          this.urlSrc.storeyPass.setHighlighted(true);
          r.drawRegion(this.urlSrc.storeyPass, x, y, w, h, 0, 0, this.urlSrc.storeyPass.getWidth(), this.urlSrc.storeyPass.getHeight());
          this.urlSrc.storeyPass.setHighlighted(false);
          this.urlSrc.inStatus.setHighlighted(true);
          Texture localTexture = this.urlSrc.inStatus;
          // i and j are the marker's top-left, centred horizontally and 5 px above the button
          // bottom. k and m plus half its height give the centre it is rotated about by
          // scrollIndex. With x 100, w 80 and a marker width of 20, i is 130 and k is 140.
          int i = x + (w - this.urlSrc.inStatus.getWidth()) / 2;
          int j = y + h - this.urlSrc.inStatus.getHeight() - 5;
          int k = x + (w - this.urlSrc.inStatus.getWidth()) / 2 + this.urlSrc.inStatus.getWidth() / 2;
          int m = y + h - this.urlSrc.inStatus.getHeight() - 5;
          r.drawRotated(localTexture, i, j, k, m + this.urlSrc.inStatus.getHeight() / 2, this.urlSrc.scrollIndex);
          this.urlSrc.inStatus.setHighlighted(false);
        }
        else {
          r.drawRegion(this.urlSrc.storeyClose, x, y, w, h, 0, 0, this.urlSrc.storeyClose.getWidth(), this.urlSrc.storeyClose.getHeight());
        }
        r.setFont(GameResources.fontSize24);
        // Centres the label horizontally: x plus half of w minus the text width, drawn 15 px below
        // the top.
        r.drawText(info.getLayerLabel(), 6579300, 0, x + (w - r.getFont().stringWidth(info.getLayerLabel().toString())) / 2, y + 15, null);
      }
      else
      {
        if (this.urlSrc.stage == info)
        {
          // selectedIndex acts as the direction: 0 raises progress by 0.09 per paint, and any
          // other value lowers it.
          if (this.urlSrc.selectedIndex == 0) {
            this.urlSrc.progress += 0.09F;
          } else {
            this.urlSrc.progress -= 0.09F;
          }
          // Clamping turns the direction at each end: reaching 1.0 sets -1 so progress falls, and
          // reaching 0.0 sets 0 so it rises. From 0 it takes 12 paints to hit 1.0, since 11 steps
          // give 0.99.
          if (this.urlSrc.progress >= 1.0F)
          {
            this.urlSrc.progress = 1.0F;
            this.urlSrc.selectedIndex = -1;
          }
          if (this.urlSrc.progress <= 0.0F)
          {
            this.urlSrc.progress = 0.0F;
            this.urlSrc.selectedIndex = 0;
          }
          r.drawRegion(this.urlSrc.storeyPassingOne, x, y, w, h, 0, 0, this.urlSrc.storeyPassingOne.getWidth(), this.urlSrc.storeyPassingOne.getHeight());
          // progress is the alpha of the second texture over the first, which makes the stage
          // pulse; resetAlpha runs before the marker is drawn.
          r.setAlpha(this.urlSrc.progress);
          r.drawRegion(this.urlSrc.storeyPassingTwo, x, y, w, h, 0, 0, this.urlSrc.storeyPassingTwo.getWidth(), this.urlSrc.storeyPassingTwo.getHeight());
          r.resetAlpha();
          // The marker angle advances 10 per paint and wraps once above 360, so 370 becomes 10,
          // while exactly 360 is kept.
          this.urlSrc.scrollIndex += 10;
          if (this.urlSrc.scrollIndex > 360) {
            this.urlSrc.scrollIndex %= 360;
          }
          Texture localTexture = this.urlSrc.inStatus;
          int i = x + (w - this.urlSrc.inStatus.getWidth()) / 2;
          int j = y + h - this.urlSrc.inStatus.getHeight() - 5;
          int k = x + (w - this.urlSrc.inStatus.getWidth()) / 2 + this.urlSrc.inStatus.getWidth() / 2;
          int m = y + h - this.urlSrc.inStatus.getHeight() - 5;
          r.drawRotated(localTexture, i, j, k, m + this.urlSrc.inStatus.getHeight() / 2, this.urlSrc.scrollIndex);
        }
        else if (info.getState() == 2)
        {
          r.drawRegion(this.urlSrc.storeyNoStart, x, y, w, h, 0, 0, this.urlSrc.storeyNoStart.getWidth(), this.urlSrc.storeyNoStart.getHeight());
        }
        else if (info.getState() == 3)
        {
          r.drawRegion(this.urlSrc.storeyAgain, x, y, w, h, 0, 0, this.urlSrc.storeyAgain.getWidth(), this.urlSrc.storeyAgain.getHeight());
        }
        else if (info.getState() == 4)
        {
          r.drawRegion(this.urlSrc.storeyPass, x, y, w, h, 0, 0, this.urlSrc.storeyPass.getWidth(), this.urlSrc.storeyPass.getHeight());
        }
        r.setFont(GameResources.fontSize24);
        // The label is centred the same way as in state 1, with a different colour value.
        r.drawText(info.getLayerLabel(), 16776960, 0, x + (w - r.getFont().stringWidth(info.getLayerLabel().toString())) / 2, y + 15, null);
      }
    }
  }
  
}
