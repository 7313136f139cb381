/*
 * Paints the reward dialog's content area: a heading made of a fixed prefix and the dialog's
 * title, centered horizontally 40 px below the top. On the first paint it also builds the detail
 * area under the heading and a confirm button below that, both placed relative to the content
 * area.
 */
package com.ralbero.gate.reward;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class RewardTitlePainter
  implements ItemPainter
{
  final RewardDialog dialog;
  
  RewardTitlePainter(RewardDialog paramRewardDialog)
  {
    this.dialog = paramRewardDialog;
  }
  
  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    Cursor localCursor = ResourceCache.getInstance().loadPage("领取：" + this.dialog.rewardTitle);
    int i = FrameRenderer.centerTextX(paramRenderer, localCursor, paramInt1, paramInt3);
    int j = paramInt2 + 40;
    paramRenderer.drawText(localCursor, 16777215, 0, i, j, Alignment.LEFT);
    // The detail area starts 10 px below the heading's line height, which is itself 40 px below the
    // top.
    int k = j + paramRenderer.getFont().getLineHeight() + 10;
    int m = paramInt1 + 30;
    // The detail area and the confirm button are added only on the first paint
    if (!this.dialog.detailsAdded)
    {
      Container localContainer1 = new Container();
      // In a 595 px wide area, the detail area is 535 px wide at x=30. It leaves 80 px below it,
      // enough for the 10 px gap and the 50 px button.
      localContainer1.setBounds(m - paramInt1, k - paramInt2, paramInt3 - 60, paramInt4 - (k - paramInt2) - 80);
      localContainer1.setForceRedraw(true);
      ItemPainter localItemPainter1 = new RewardDetailPainter(this.dialog);
      localContainer1.setPainter(localItemPainter1);
      this.dialog.contentArea().addChild(localContainer1);
      ActionButton localActionButton = new ActionButton();
      // The button is centered under the detail area: (535-150)/2 = 192, so it sits at x=222.
      localActionButton.setBounds(m - paramInt1 + (paramInt3 - 60 - 150) / 2, k - paramInt2 + localContainer1.getHeight() + 10, 150, 50);
      localActionButton.setText("确定");
      ActionButtonHandler localActionButtonHandler = new CloseButtonListener(this.dialog);
      localActionButton.setHandler(localActionButtonHandler);
      this.dialog.contentArea().addChild(localActionButton);
      this.dialog.detailsAdded = true;
    }
  }
}
