/*
 * Holds one grant of rewards: five plain amounts, all zero until set, and a list of item entries.
 * The painters skip any amount that is not above zero. clearItems empties the list from the front,
 * disposing each entry as it goes.
 */
package com.ralbero.gate.reward;

import java.util.Vector;

public final class RewardBundle
{
  private Vector items;
  private int exp;
  private int stamina;
  private int honor;
  private int gameMoney;
  private int realMoney;
  
  public RewardBundle()
  {
    this.items = new Vector();
  }
  
  /**
   * Returns the bundle's own list, so changes made through it show up in the bundle.
   */
  public final Vector getItems()
  {
    return this.items;
  }
  
  public final void setExp(int paramInt)
  {
    this.exp = paramInt;
  }
  
  public final void addItem(RewardEntry paramRewardEntry)
  {
    this.items.add(paramRewardEntry);
  }
  
  public final int getExp()
  {
    return this.exp;
  }
  
  public final void setStamina(int paramInt)
  {
    this.stamina = paramInt;
  }
  
  public final int getStamina()
  {
    return this.stamina;
  }
  
  public final void setHonor(int paramInt)
  {
    this.honor = paramInt;
  }
  
  public final int getHonor()
  {
    return this.honor;
  }
  
  public final void setGameMoney(int paramInt)
  {
    this.gameMoney = paramInt;
  }
  
  public final int getGameMoney()
  {
    return this.gameMoney;
  }
  
  public final void setRealMoney(int paramInt)
  {
    this.realMoney = paramInt;
  }
  
  public final int getRealMoney()
  {
    return this.realMoney;
  }
  
  public final void clearItems()
  {
    while (this.items.size() > 0) {
      ((RewardEntry)this.items.remove(0)).dispose();
    }
  }
}
