/*
 * Paints the trial screen's side panel: a background stretched over the item, a frame chosen by
 * the scroll panel's current page, and a vertical progress bar with a head icon. The bar fill
 * scales a layer count out of 30 to the border height minus 10 and grows upward from the bottom.
 * On the active chapter's page, the head icon follows the top of the fill; on other pages it sits
 * at a fixed step per page.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class ProgressBarRenderer
  implements ItemPainter
{
  
  EmpowermentTrialScreen arg;
  
  ProgressBarRenderer(EmpowermentTrialScreen EmpowermentTrialScreen)
  {
    this.arg = EmpowermentTrialScreen;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean selected, Container c)
  {
    r.drawRegion(this.arg.bg, x, y, w, h, 0, 0, this.arg.bg.getWidth(), this.arg.bg.getHeight());
    // Pages 0 to 5 map to frames 106 down to 101; any other page draws no frame.
    if (this.arg.scrollPanel.getCurrentPage() == 0) {
      r.drawImage(this.arg.frame106, x + w - this.arg.frame106.getWidth(), y);
    } else if (this.arg.scrollPanel.getCurrentPage() == 1) {
      r.drawImage(this.arg.frame105, x + w - this.arg.frame105.getWidth(), y);
    } else if (this.arg.scrollPanel.getCurrentPage() == 2) {
      r.drawImage(this.arg.frame104, x + w - this.arg.frame104.getWidth(), y);
    } else if (this.arg.scrollPanel.getCurrentPage() == 3) {
      r.drawImage(this.arg.frame103, x + w - this.arg.frame103.getWidth(), y);
    } else if (this.arg.scrollPanel.getCurrentPage() == 4) {
      r.drawImage(this.arg.frame102, x + w - this.arg.frame102.getWidth(), y);
    } else if (this.arg.scrollPanel.getCurrentPage() == 5) {
      r.drawImage(this.arg.frame101, x + w - this.arg.frame101.getWidth(), y);
    }
    // i is the bar's left edge, 20 px in from the right side of the border. j and k are the same
    // top, h minus the border height plus 55.
    int i = x + w - this.arg.processBorder.getWidth() - 20;
    int j = h - this.arg.processBorder.getHeight() + 55;
    double barProgress;

    // A screen that is not unlocked shows a full bar, 30 of 30; otherwise the stage's layer sets
    // the fill.
    if (!this.arg.unlocked) {
      barProgress = 30.0D;
    } else {
      barProgress = this.arg.stage.getLayer();
    }
    // mark is the top of the fill. With a border height of 210 and barProgress 15, the inner
    // height 200 times 0.5 is 100, plus 6, so mark is j + 106, and the fill drawn from there is
    // 100 px tall.
    int mark = (int)(j + ((this.arg.processBorder.getHeight() - 10) * (1.0D - barProgress / 30.0D) + 6.0D));
    r.drawRegion(this.arg.processBar, i + 45, mark, this.arg.processBar.getWidth(),
        (int)(barProgress / 30.0D * (this.arg.processBorder.getHeight() - 10)), 0, 0,
        this.arg.processBar.getWidth(), this.arg.processBar.getHeight());
    int k = h - this.arg.processBorder.getHeight() + 55;

    //Draw progress bar border
    r.drawImage(this.arg.processBorder, i, k);

    //drawProgressBar head icon
    if (this.arg.scrollPanel.getCurrentPage() == EmpowermentManager.getInstance().getSkillGroups().size() - 1 - EmpowermentTrialScreen.findActiveChapter()) {
      // Centres the head icon on the top of the fill, then draws it one pixel higher.
      int progressBarY = (int) (k + ((this.arg.processBorder.getHeight() - 10) * (1.0D - barProgress / 30.0D) + 6.0D -
          this.arg.headIcon.getHeight() / 2));
      r.drawImage(this.arg.headIcon, i + 32, progressBarY - 1);
    } else {
      // On other pages the icon moves 42 px per page below k, so page 2 draws it at k + 83.
      r.drawImage(this.arg.headIcon, i + 32, this.arg.scrollPanel.getCurrentPage() * 42 + k - 1);
    }
  }
  
}
