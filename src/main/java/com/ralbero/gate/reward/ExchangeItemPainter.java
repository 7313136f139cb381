/*
 * Paints one row of the exchange page for the reward info at its index in RewardManager's info
 * list. On its first paint it also adds a code field and an exchange button to the row. A row
 * whose index is past the end of that list paints nothing, so only as many rows show as there are
 * infos. Layout is worked out from the row's origin: a button background, a title strip holding
 * the info's name, then the description. The caller's font is restored afterwards.
 */
package com.ralbero.gate.reward;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.ItemPainter;

final class ExchangeItemPainter
  implements ItemPainter
{
  final ExchangePanel panel;
  private final int index;
  private boolean inputAdded;
  
  ExchangeItemPainter(ExchangePanel paramExchangePanel, int paramInt)
  {
    this.panel = paramExchangePanel;
    this.index = paramInt;
    this.inputAdded = false;
  }
  
  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    if (this.index <= RewardManager.getInstance().getInfos().size() - 1)
    {
      RewardInfo localRewardInfo = (RewardInfo)RewardManager.getInstance().getInfos().elementAt(this.index);
      paramRenderer.drawDrawableAt(ExpiringCache.getInstance().getOrCreate((byte)81, paramInt3, this.panel.getHeight(), "/images/fw/quiext/v2ext/panel_bg_0108.9.png"), paramInt1, paramInt2, paramInt3, this.panel.getHeight(), false);
      Font localFont = paramRenderer.getFont();
      paramRenderer.setFont(GameResources.fontSize30);
      int i = paramInt1 + 70;
      int j = paramInt2 + 80;
      paramRenderer.drawTexture(this.panel.buttonBg, i - this.panel.buttonBg.getWidth() / 2, j - this.panel.buttonBg.getHeight() / 2);
      // Example: with the row at x=0 and a 100 px wide button background, k=70+50+10=130 and the
      // name starts at n=150.
      int k = i + this.panel.buttonBg.getWidth() / 2 + 10;
      int m = j - this.panel.buttonBg.getHeight() / 2 - 10;
      paramRenderer.drawTexture(this.panel.titleBg, k, m);
      int n = k + 20;
      paramRenderer.drawText(ResourceCache.getInstance().loadPage(localRewardInfo.getName()), 14151423, 0, n, FrameRenderer.centerTextY(paramRenderer, m, this.panel.titleBg.getHeight()), Alignment.LEFT);
      int i1 = m + this.panel.titleBg.getHeight() + 30;
      // The code input and its button are added to the row only once
      if (!this.inputAdded)
      {
        // Children take coordinates relative to the row, so the row origin is subtracted. The
        // field runs from n to 20 px short of the row's right edge; for a 600 px row with n at
        // 150, it is 430 px wide.
        int i2 = n - paramInt1;
        int i3 = i1 - paramInt2;
        int i4 = paramInt3 - (n - paramInt1) - 20;
        TextField localTextField = new TextField();
        localTextField.setBounds(i2, i3, i4, 40);
        localTextField.setText("兑换码：");
        paramContainer.addChild(localTextField);
        ActionButton localActionButton = new ActionButton();
        // The button is right-aligned with the field and sits 30 px below the field's 40 px
        // height.
        localActionButton.setBounds(i2 + i4 - 150, i3 + 40 + 30, 150, 50);
        localActionButton.setText("兑换");
        localActionButton.setHandler(new ExchangeButtonListener(this.panel, localTextField));
        paramContainer.addChild(localActionButton);
        this.inputAdded = true;
      }
      int i5 = i1 + 60;
      paramRenderer.setFont(GameResources.fontSize26);
      // The wrap width gives up a further 190 px (the 150 px button plus 40) so the description,
      // which starts 60 px below the field, clears the button beside it.
      paramRenderer.drawWrappedText(5826047, ResourceCache.getInstance().loadPage(localRewardInfo.getDescription()), n, i5, paramInt3 - (n - paramInt1) - 20 - 150 - 40, Alignment.LEFT);
      // Restores the font the caller had, since this method switched it twice.
      paramRenderer.setFont(localFont);
    }
  }
}
