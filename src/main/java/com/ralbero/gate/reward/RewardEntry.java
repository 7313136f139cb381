/*
 * Pairs an item card with its count for one reward line. dispose refreshes the card and drops it;
 * calling dispose again does nothing.
 */
package com.ralbero.gate.reward;

import com.ralbero.equip.upgrade.ItemCard;

public final class RewardEntry
{
  private ItemCard item;
  private int count;
  
  public RewardEntry(ItemCard paramItemCard, int paramInt)
  {
    this.item = paramItemCard;
    this.count = paramInt;
  }
  
  public final ItemCard getItem()
  {
    return this.item;
  }
  
  public final int getCount()
  {
    return this.count;
  }
  
  public final void dispose()
  {
    if (this.item != null)
    {
      this.item.refresh();
      this.item = null;
    }
  }
}
