/*
 * Holds a pending placement of an ItemCard into a slot of an EquipSlot. execute either starts a
 * MoveEffect whose EquipTaskCallback later makes the slot update, or makes the same SlotRegistry
 * update at once. In both paths it rebuilds the BagScreen tabs when that screen is open.
 */
package com.ralbero.attribute;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.items.tips.BagScreen;

final class EquipTask {
    /**
     * The parent AttributePacketHandler.
     */
    final AttributePacketHandler parent;

    private int fromLevel;

    private int toLevel;

    /**
     * The equipment.
     */
    EquipSlot item;

    /**
     * The card to place.
     */
    ItemCard slot;

    /**
     * The slot offset.
     */
    int slotIndex;

    EquipTask(AttributePacketHandler parent, int from, int to, EquipSlot equip, ItemCard slot, int loc) {
        this.parent = parent;
        fromLevel = from;
        toLevel = to;
        this.item = equip;
        this.slot = slot;
        slotIndex = loc;
    }

    final void execute() {
        // The animated path runs only while BagScreen is open and the equipment's height is
        // greater than fromLevel; otherwise the slot is updated right away.
        if (BagScreen.isOpen() && item.getHeight() > fromLevel) {
            MoveEffect e = new MoveEffect();
            e.setRadius(30);
            e.setPosition(fromLevel, toLevel, item.getHeight(), item.getIndex());
            e.setListener(new EquipTaskCallback(this));
            e.start();
        } else {
            // Uses the same update arguments as EquipTaskCallback.onMove, so both paths leave the
            // registry in the same state.
            SlotRegistry.getInstance().updateSlot(item.getType(), slot, slotIndex, false, false);
            if (BagScreen.isOpen()) {
                BagScreen.getInstance().buildTabs();
            }
        }
    }
}
