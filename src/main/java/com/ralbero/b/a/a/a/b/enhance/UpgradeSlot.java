package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.ItemCard;

/**
 * Models one bag entry: an item, a grade, a cost and a use counter bounded by maxCount.
 * getRemaining reports maxCount minus usedCount.
 */
public final class UpgradeSlot
{
  private short grade;
  private ItemCard item;
  private int maxCount;
  private int usedCount;
  private int cost;

  public final short getGrade()
  {
    return this.grade;
  }

  public final void setMaxCount(int count)
  {
    this.maxCount = count;
  }

  public final void setItem(ItemCard item)
  {
    this.item = item;
  }

  public final void setGrade(short grade)
  {
    this.grade = grade;
  }

  public final ItemCard getItem()
  {
    return this.item;
  }

  public final void setCost(int cost)
  {
    this.cost = cost;
  }

  public final int getRemaining()
  {
    return this.maxCount - this.usedCount;
  }

  public final void resetUsed()
  {
    this.usedCount = 0;
  }

  public final boolean tryUse()
  {
    // With maxCount 3, three calls succeed and the fourth returns false, leaving 0 remaining.
    if (this.usedCount == this.maxCount)
    {
      return false;
    }
    this.usedCount += 1;
    return true;
  }

  public final void releaseUse()
  {
    // Undoes one tryUse, as ItemSlotCallback does when the track rejects the cost.
    this.usedCount -= 1;
  }

  public final int getUsedCount()
  {
    return this.usedCount;
  }

  public final int getCost()
  {
    return this.cost;
  }

  public final void refreshItem()
  {
    if (this.item != null)
      this.item.refresh();
  }
}
