/*
 * Callback that SlotRegistry.updateSlot fires when a slot's count rises.
 */
package com.ralbero.equip.slot;

import com.ralbero.equip.upgrade.ItemCard;

public interface SlotListener {
    void onSlotChanged(ItemCard item, EquipSlot slot, boolean updateCount);
}
