/*
 * Owns an array of EquipSlot, six of them after construction, each given its array position as its
 * type. Slots are reached in two ways: by position through getSlot and updateSlot, or by the
 * slotIndex stored in each slot through findSlot and equipIntoSlot.
 */
package com.ralbero.art.exchange;

public final class SlotContainer {
    private EquipSlot[] slots = new EquipSlot[6];

    public SlotContainer() {
        for (byte i = 0; i < slots.length; i++) {
            slots[i] = new EquipSlot();
            slots[i].setType(i);
        }
    }

    public final EquipSlot getSlot(byte index) {
        return slots[index];
    }

    /**
     * type is the array position. The index is set before setSelected because setSelected loads
     * textures named after it.
     */
    public final void updateSlot(byte type, byte slotIndex, boolean selected) {
        slots[type].setSlotIndex(slotIndex);
        slots[type].setSelected(selected);
    }

    public final void equipIntoSlot(ItemInfo item) {
        for (int i = 0; i < slots.length; i++) {
            // Compares the item's icon type with each slot's slotIndex and takes the first match.
            // An item with no matching slot is not stored.
            if (slots[i].getSlotIndex() == item.getIconType()) {
                slots[i].setEquipped(item);
                break;
            }
        }
    }

    public final EquipSlot[] getSlots() {
        return slots;
    }

    public final byte getSlotCount() {
        return (byte) slots.length;
    }

    public final EquipSlot findSlot(byte type) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].getSlotIndex() == type) {
                return slots[i];
            }
        }
        // Returns null when no slot carries the given index.
        return null;
    }

    public final void releaseAll() {
        for (byte i = 0; i < slots.length; i++) {
            slots[i].release();
            slots[i] = null;
        }
        // After this the array is null, so the other methods need resize to run before they are
        // used again.
        slots = null;
    }

    public final void resize(byte newSize) {
        // Builds newSize fresh slots typed 0 to newSize-1, the same way the constructor builds
        // six.
        slots = new EquipSlot[newSize];
        for (byte i = 0; i < newSize; i++) {
            slots[i] = new EquipSlot();
            slots[i].setType(i);
        }
    }
}
