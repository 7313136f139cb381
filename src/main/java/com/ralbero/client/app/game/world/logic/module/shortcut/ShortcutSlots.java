/*
 * Shared three-entry table of shortcut slots, indexed 0 to 2.
 */
package com.ralbero.client.app.game.world.logic.module.shortcut;

public final class ShortcutSlots
{
  private static ShortcutSlots instance = new ShortcutSlots();
  private ShortcutSlot[] slots = new ShortcutSlot[3];

  private ShortcutSlots()
  {
  }

  public static ShortcutSlots getInstance()
  {
    return instance;
  }

  public final void setSlot(byte slotIndex, ShortcutSlot slot)
  {
    // An index outside 0..2 throws; a replaced slot is not released.
    this.slots[slotIndex] = slot;
  }

  public final void clearSlots()
  {
    // Releases each occupied slot and empties its entry, leaving the array reusable.
    for (int i = 0; i < this.slots.length; i++)
      if (this.slots[i] != null)
      {
        this.slots[i].release();
        this.slots[i] = null;
      }
  }

  public final ShortcutSlot[] getSlots()
  {
    return this.slots;
  }
}
