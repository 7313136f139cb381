/*
 * Pairs an item card with its reward count; release refreshes the card and drops it, and later
 * calls do nothing once the card is null.
 */
package com.ralbero.ui.signin;

import com.ralbero.equip.upgrade.ItemCard;

public final class RewardItem
{
  private ItemCard item;
  private int count;

  public RewardItem()
  {
  }

  public RewardItem(ItemCard item, int count)
  {
    this.item = item;
    this.count = count;
  }

  public final ItemCard getItem() {
    return this.item;
  }

  public final int getCount() {
    return this.count;
  }

  public final void release() {
    if (this.item != null) {
      this.item.refresh();
      this.item = null;
    }
  }
}
