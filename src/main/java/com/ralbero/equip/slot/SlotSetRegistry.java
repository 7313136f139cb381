/*
 * Singleton list of EquipSlotSet objects, each identified by its type and key pair. addSet keeps
 * the first set registered for a pair and ignores later ones. clearAll empties the list and
 * releases each set it removes.
 */
package com.ralbero.equip.slot;

import java.util.Vector;

public final class SlotSetRegistry {
    private static SlotSetRegistry instance;
    private short maxSlots;
    private Vector sets;

    static {
        SlotSetRegistry.instance = new SlotSetRegistry();
    }

    private SlotSetRegistry() {
        super();
        // The limit starts at 15, and setMaxSlots replaces it.
        this.maxSlots = ((short)15);
        this.sets = new Vector();
    }

    public static SlotSetRegistry getInstance() {
        return SlotSetRegistry.instance;
    }

    /**
     * A linear scan that returns the first set matching both key and type, or null.
     */
    public final EquipSlotSet findSet(byte slotType, long setId) {
        for(int i = 0; i < this.sets.size(); ++i) {
            EquipSlotSet set = (EquipSlotSet)this.sets.get(i);
            if(set.getKey() == setId && set.getType() == slotType) {
                return (EquipSlotSet)this.sets.get(i);
            }
        }

        return null;
    }

    public final void addSet(EquipSlotSet slotSet) {
        if(this.findSet(slotSet.getType(), slotSet.getKey()) == null) {
            this.sets.add(slotSet);
        }
    }

    public final void setMaxSlots(short maxSlots) {
        this.maxSlots = maxSlots;
    }

    /**
     * Sets are taken off the front one at a time and released, so the list ends up empty.
     */
    public final void clearAll() {
        while(this.sets.size() > 0) {
            ((EquipSlotSet)this.sets.remove(0)).release();
        }
    }
}
