/*
 * Paints the reward rows in the popup's content container. It draws the panel background, then one
 * row per nonzero amount and one for an item, stacked downward as a block that is centered
 * vertically. A row's label gets an X2 suffix when the reward's tier equals the player's current
 * VIP level.
 */
package com.ralbero.ui.signin;

import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class RewardPopupItemDrawer
  implements ItemPainter
{
  final RewardPopup dialog;

  RewardPopupItemDrawer(RewardPopup rewardPopup)
  {
    this.dialog = rewardPopup;
  }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    this.dialog.contentPainter.paintItem(renderer, x, y, width, height, selected, container);
    // Centers the block using its measured height: a cell height of 200 with 70 of content starts
    // at y + 65.
    int top = y + (height - RewardPopup.measureContentHeight(this.dialog, renderer, this.dialog.reward)) / 2;
    // Rows start 100 pixels left of the horizontal center, so all of them are left-aligned on one
    // edge rather than centered one by one.
    int left = width / 2 + x - 100;

    // Each drawn row moves top down by its height plus 5, the same gap measureContentHeight
    // counts.
    if (this.dialog.reward.getCoins() > 0) {
      top += RewardPopup.drawLabel(renderer, this.dialog.gameMoneyIcon, "金币", this.dialog.reward.getCoins(), left, top,
        this.dialog.reward.getTier() == GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())[1] + 5;
    }

    if (this.dialog.reward.getIngots() > 0) {
      top += RewardPopup.drawLabel(renderer, this.dialog.ingotIcon, "元宝", this.dialog.reward.getIngots(), left, top,
        this.dialog.reward.getTier() == GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())[1] + 5;
    }

    if (this.dialog.reward.getStrength() > 0) {
      top += RewardPopup.drawLabel(renderer, this.dialog.expIcon, "体力", this.dialog.reward.getStrength(), left, top,
        this.dialog.reward.getTier() == GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())[1] + 5;
    }

    // The item row comes last, so nothing steps past it; the card is drawn at scale 50 and its
    // text sits 10 pixels right of the half-size icon, centered on its height.
    if (this.dialog.reward.getItem() != null) {
      ItemCard card = this.dialog.reward.getItem().getItem();
      int count = this.dialog.reward.getItem().getCount();

      boolean doubled = this.dialog.reward.getTier() == GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel();

      int scaledWidth = card.getIconWidth() * 50 / 100;
      int scaledHeight = card.getIconHeight() * 50 / 100;
      card.drawCardScaled(renderer, left, top, false, 50);

      String name = card.getName();
      String label;
      if (doubled)
        label = name + " X" + count + " X2";
      else {
        label = name + " X" + count;
      }
      Cursor text = ResourceCache.getInstance().loadPage(label);
      renderer.drawColoredText(5826047, text, left + scaledWidth + 10, FrameRenderer.centerTextY(renderer, top, scaledHeight));
    }
  }
}
