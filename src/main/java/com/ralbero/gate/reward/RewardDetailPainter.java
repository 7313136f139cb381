/*
 * Paints the reward dialog's detail area. It draws the dialog's background helper first, then one
 * line per positive amount and one per item entry, stacked in a column and centered vertically.
 * paintItem and measureBundle walk the bundle in the same order with the same tests, so the
 * measured height matches what is drawn; a new kind of line must be added to both. Each line takes
 * its height plus a 5 px gap.
 */
package com.ralbero.gate.reward;

import com.ralbero.cache.ResourceCache;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class RewardDetailPainter
  implements ItemPainter
{
  final RewardDialog dialog;
  
  RewardDetailPainter(RewardDialog paramRewardDialog)
  {
    this.dialog = paramRewardDialog;
  }
  
  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramContainer)
  {
    RewardDialog localRewardDialog = this.dialog;
    // The background goes first so the lines are drawn over it.
    this.dialog.helper.paintItem(paramRenderer, paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean, paramContainer);
    // Vertical centering: for a 200 px area holding two 40 px lines, measureBundle returns
    // 2*(40+5)=90 and the column starts (200-90)/2=55 px down.
    int i = (paramInt4 - measureBundle(paramRenderer, this.dialog.rewards)) / 2;
    // The column's left edge sits 100 px left of the area's horizontal center.
    int j = paramInt1 + paramInt3 / 2 - 100;
    int k = paramInt2 + i;
    if (this.dialog.rewards.getExp() > 0)
    {
      int[] arrayOfInt1 = drawEntry(paramRenderer, localRewardDialog.expIcon, "经验", this.dialog.rewards.getExp(), j, k);
      // Only the returned height is used; it moves the next line down by the icon height plus 5.
      k += arrayOfInt1[1] + 5;
    }
    if (this.dialog.rewards.getGameMoney() > 0)
    {
      int[] arrayOfInt2 = drawEntry(paramRenderer, localRewardDialog.gameMoneyIcon, "金币", this.dialog.rewards.getGameMoney(), j, k);
      k += arrayOfInt2[1] + 5;
    }
    if (this.dialog.rewards.getRealMoney() > 0)
    {
      int[] arrayOfInt3 = drawEntry(paramRenderer, localRewardDialog.realMoneyIcon, "元宝", this.dialog.rewards.getRealMoney(), j, k);
      k += arrayOfInt3[1] + 5;
    }
    if (this.dialog.rewards.getStamina() > 0)
    {
      int[] arrayOfInt4 = drawEntry(paramRenderer, localRewardDialog.staminaIcon, "体力", this.dialog.rewards.getStamina(), j, k);
      k += arrayOfInt4[1] + 5;
    }
    if (this.dialog.rewards.getHonor() > 0)
    {
      int[] arrayOfInt5 = drawEntry(paramRenderer, localRewardDialog.honorIcon, "荣誉", this.dialog.rewards.getHonor(), j, k);
      k += arrayOfInt5[1] + 5;
    }
    for (int m = 0; m < this.dialog.rewards.getItems().size(); m++)
    {
      RewardEntry localRewardEntry = (RewardEntry)this.dialog.rewards.getItems().elementAt(m);
      ItemCard localItemCard = localRewardEntry.getItem();
      int n = localRewardEntry.getCount();
      // Item icons are drawn at 50 percent, so a 64 px icon takes 32 px. The label sits 10 px to
      // the right of that scaled width and is centered on the scaled height.
      int i1 = localItemCard.getIconWidth() * 50 / 100;
      int i2 = localItemCard.getIconHeight() * 50 / 100;
      localItemCard.drawCardScaled(paramRenderer, j, k, false, 50);
      Cursor localCursor = ResourceCache.getInstance().loadPage(localItemCard.getName() + " X" + n);
      paramRenderer.drawText(5826047, localCursor, j + i1 + 10, FrameRenderer.centerTextY(paramRenderer, k, i2));
      // Only the height of this pair is used to move the column down.
      int[] arrayOfInt6 = { paramRenderer.getFont().measureText(localCursor.toString()) + (i1 + 10), i2 };
      k += arrayOfInt6[1] + 5;
    }
  }
  
  // Total height of all reward lines, used to center them vertically
  private int measureBundle(Renderer paramRenderer, RewardBundle paramRewardBundle)
  {
    int i = 0;
    if (paramRewardBundle.getExp() > 0)
    {
      int[] arrayOfInt1 = RewardDialog.measureEntry(paramRenderer, this.dialog.expIcon, "", paramRewardBundle.getExp());
      i += arrayOfInt1[1] + 5;
    }
    if (paramRewardBundle.getGameMoney() > 0)
    {
      int[] arrayOfInt2 = RewardDialog.measureEntry(paramRenderer, this.dialog.gameMoneyIcon, "", paramRewardBundle.getExp());
      i += arrayOfInt2[1] + 5;
    }
    if (paramRewardBundle.getRealMoney() > 0)
    {
      int[] arrayOfInt3 = RewardDialog.measureEntry(paramRenderer, this.dialog.realMoneyIcon, "", paramRewardBundle.getExp());
      i += arrayOfInt3[1] + 5;
    }
    if (paramRewardBundle.getStamina() > 0)
    {
      int[] arrayOfInt4 = RewardDialog.measureEntry(paramRenderer, this.dialog.staminaIcon, "", paramRewardBundle.getExp());
      i += arrayOfInt4[1] + 5;
    }
    if (paramRewardBundle.getHonor() > 0)
    {
      int[] arrayOfInt5 = RewardDialog.measureEntry(paramRenderer, this.dialog.honorIcon, "", paramRewardBundle.getExp());
      i += arrayOfInt5[1] + 5;
    }
    for (int j = 0; j < paramRewardBundle.getItems().size(); j++)
    {
      RewardEntry localRewardEntry = (RewardEntry)paramRewardBundle.getItems().elementAt(j);
      ItemCard localItemCard = localRewardEntry.getItem();
      Cursor localCursor = ResourceCache.getInstance().loadPage(localItemCard.getName() + " X" + localRewardEntry.getCount());
      // Uses the same 50 percent scaling as paintItem, so each item line is measured at the height
      // it is drawn at.
      int[] arrayOfInt6 = { paramRenderer.getFont().measureText(localCursor.toString()) + localItemCard.getIconWidth() * 50 / 100 + 10, localItemCard.getIconHeight() * 50 / 100 };
      i += arrayOfInt6[1] + 5;
    }
    return i;
  }
  
  /**
   * Draws an icon with its "label X amount" text 10 px to its right, centered on the icon's
   * height. It returns the same width and height that RewardDialog.measureEntry computes for that
   * input.
   */
  private int[] drawEntry(Renderer paramRenderer, Texture paramTexture, String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    paramRenderer.drawTexture(paramTexture, paramInt2, paramInt3);
    Cursor localCursor = ResourceCache.getInstance().loadPage(paramString + " X" + paramInt1);
    paramRenderer.drawText(5826047, localCursor, paramInt2 + paramTexture.getWidth() + 10, FrameRenderer.centerTextY(paramRenderer, paramInt3, paramTexture.getHeight()));
    return new int[] { paramRenderer.getFont().measureText(localCursor.toString()) + (paramTexture.getWidth() + 10), paramTexture.getHeight() };
  }
}
