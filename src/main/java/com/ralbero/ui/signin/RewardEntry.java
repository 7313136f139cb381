/*
 * Holds one sign-in reward as read from the server: a key used to look it up, coin, ingot and
 * strength amounts, an optional item, a state byte that decides how a tap is handled, and a tier
 * compared with the player's VIP level to mark doubled rewards. releaseItem lets the list free the
 * item when entries are cleared, and it does nothing once the item is null.
 */
package com.ralbero.ui.signin;

public final class RewardEntry
{
  private byte key;
  private int coins;
  private int ingots;
  private int strength;
  private RewardItem item;
  private byte state;
  private byte tier;

  public final byte getTier()
  {
    return this.tier;
  }
  public final void setTier(byte tier) {
    this.tier = tier;
  }

  public final void setStrength(int strength) {
    this.strength = strength;
  }

  public final void setItem(RewardItem item) {
    this.item = item;
  }

  public final byte getState() {
    return this.state;
  }

  public final void setState(byte state) {
    this.state = state;
  }

  public final void setCoins(int coins) {
    this.coins = coins;
  }

  public final RewardItem getItem() {
    return this.item;
  }

  public final void setKey(byte key) {
    this.key = key;
  }

  public final void setIngots(int ingots) {
    this.ingots = ingots;
  }

  public final int getStrength()
  {
    return this.strength;
  }

  public final int getCoins() {
    return this.coins;
  }

  public final byte getKey() {
    return this.key;
  }

  public final int getIngots() {
    return this.ingots;
  }

  public final void releaseItem() {
    if (this.item != null) {
      this.item.release();
      this.item = null;
    }
  }
}
