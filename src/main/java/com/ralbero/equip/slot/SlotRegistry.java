/*
 * Singleton that holds five lists of EquipSlot. initSlots fills the lists, and slots are then
 * looked up by their item's duration or by their type. updateSlot sets a slot's card and count and
 * notifies a listener. Every search and releaseSlots walk the lists in the fixed order primary,
 * secondary, tertiary, quaternary and then quinary, so a match in an earlier list wins. The
 * constructor starts with empty lists, so every finder returns null until initSlots runs.
 * releaseSlots marks slots unavailable, and countAllFreeSlots counts unavailable slots that hold
 * no item.
 */
package com.ralbero.equip.slot;

import com.ralbero.equip.upgrade.ItemCard;
import java.util.Vector;

public final class SlotRegistry {
    private static SlotRegistry instance;
    private SlotListener listener;
    private Vector primarySlots;
    private Vector secondarySlots;
    private Vector tertiarySlots;
    private Vector quaternarySlots;
    private Vector quinarySlots;

    static {
        SlotRegistry.instance = new SlotRegistry();
    }

    private SlotRegistry() {
        super();
        this.primarySlots = new Vector();
        this.secondarySlots = new Vector();
        this.tertiarySlots = new Vector();
        this.quaternarySlots = new Vector();
        this.quinarySlots = new Vector();
    }

    /**
     * Matches a slot whose item's getDuration equals slotId. Slots without an item are skipped,
     * and the first match is returned.
     */
    private static EquipSlot findInListById(int slotId, Vector slotList) {
        for(int i = 0; i < slotList.size(); ++i) {
            EquipSlot slot = (EquipSlot) slotList.elementAt(i);
            if(slot.getItem() != null && slot.getItem().getDuration() == slotId) {
                return slot;
            }
        }

        return null;
    }

    /**
     * Returns the first slot in the list whose type equals the argument, or null.
     */
    private static EquipSlot findInListByType(short type, Vector slotList) {
        for(int i = 0; i < slotList.size(); ++i) {
            EquipSlot slot = (EquipSlot) slotList.elementAt(i);
            if(slot.getType() == type) {
                return slot;
            }
        }

        return null;
    }

    public static SlotRegistry getInstance() {
        return SlotRegistry.instance;
    }

    /**
     * A count of zero also clears each slot's item through setCount.
     */
    private static void resetSlots(Vector slots) {
        for(int i = 0; i < slots.size(); ++i) {
            ((EquipSlot) slots.elementAt(i)).setCount(0);
        }
    }

    /**
     * Marks available slots unavailable in list order until amount runs out, and returns what is
     * left. With amount 3 and two available slots, it marks both and returns 1.
     */
    private static int releaseFromList(int amount, Vector slots) {
        for(int i = 0; i < slots.size(); ++i) {
            if(((EquipSlot) slots.elementAt(i)).isAvailable() && amount > 0) {
                ((EquipSlot) slots.elementAt(i)).markUnavailable();
                --amount;
            }
        }

        return amount;
    }

    /**
     * A slot counts only when it is unavailable and holds no item.
     */
    private static int countFreeSlots(Vector slots) {
        int count = 0;
        for(int i = 0; i < slots.size(); ++i) {
            EquipSlot slot = (EquipSlot) slots.elementAt(i);
            if(!slot.isAvailable() && slot.getItem() == null) {
                ++count;
            }
        }

        return count;
    }

    public final EquipSlot findSlotById(int slotId) {
        EquipSlot slot;
        slot = SlotRegistry.findInListById(slotId, this.primarySlots);
        if(slot == null) {
            slot = SlotRegistry.findInListById(slotId, this.secondarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListById(slotId, this.tertiarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListById(slotId, this.quaternarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListById(slotId, this.quinarySlots);
        }

        return slot;
    }

    public final EquipSlot findSlotByType(short slotType) {
        EquipSlot slot;
        slot = SlotRegistry.findInListByType(slotType, this.primarySlots);
        if(slot == null) {
            slot = SlotRegistry.findInListByType(slotType, this.secondarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListByType(slotType, this.tertiarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListByType(slotType, this.quaternarySlots);
        }

        if(slot == null) {
            slot = SlotRegistry.findInListByType(slotType, this.quinarySlots);
        }

        return slot;
    }

    public final void setListener(SlotListener listener) {
        this.listener = listener;
    }

    /**
     * A slot of the given type must exist, because a non-null card is passed straight to it. A
     * null card changes nothing. The listener fires only when flag is false and the count grows.
     * Going from 2 to 5 gives added 3 and fires. Going from 5 to 0 clears the item and does not
     * fire.
     */
    public final void updateSlot(short slotType, ItemCard card, int count, boolean updateCount, boolean flag) {
        EquipSlot slot = this.findSlotByType(slotType);
        if(card != null) {
            // The item is set before the count, so a count of zero or less clears it again right
            // away.
            slot.setItem(card);
            int added = count - slot.getCount();
            slot.setCount(count);
            if(this.listener != null && (!flag)) {
                if(added > 0) {
                    this.listener.onSlotChanged(card, slot, updateCount);
                }
            }
        }
    }

    public final void resetAll() {
        SlotRegistry.resetSlots(this.primarySlots);
        SlotRegistry.resetSlots(this.secondarySlots);
        SlotRegistry.resetSlots(this.tertiarySlots);
        SlotRegistry.resetSlots(this.quaternarySlots);
        SlotRegistry.resetSlots(this.quinarySlots);
    }

    /**
     * Any amount left after one list carries on to the next list.
     */
    public final void releaseSlots(int amount) {
        int remaining = SlotRegistry.releaseFromList(amount, this.primarySlots);
        if(remaining > 0) {
            remaining = SlotRegistry.releaseFromList(remaining, this.secondarySlots);
        }

        if(remaining > 0) {
            remaining = SlotRegistry.releaseFromList(remaining, this.tertiarySlots);
        }

        if(remaining > 0) {
            remaining = SlotRegistry.releaseFromList(remaining, this.quaternarySlots);
        }

        if(remaining > 0) {
            SlotRegistry.releaseFromList(remaining, this.quinarySlots);
        }
    }

    /**
     * Each list gets equipIndex / 5 slots, rounded down. The type numbers run on from list to
     * list: 23 gives 4 per list, with types 0-3, 4-7, 8-11, 12-15 and 16-19. The old lists are
     * replaced. Later lists cast their type to byte, so values past 127 wrap.
     */
    public final void initSlots(short equipIndex) {
        int maxSlots = ((short)(equipIndex / 5));
        this.primarySlots = new Vector(maxSlots);
        this.secondarySlots = new Vector(maxSlots);
        this.tertiarySlots = new Vector(maxSlots);
        this.quaternarySlots = new Vector(maxSlots);
        this.quinarySlots = new Vector(maxSlots);
        short index = ((short)0);
        while(index < maxSlots) {
            this.primarySlots.add(new EquipSlot(index));
            this.secondarySlots.add(new EquipSlot(((byte)(index + maxSlots * 1))));
            this.tertiarySlots.add(new EquipSlot(((byte)(index + maxSlots * 2))));
            this.quaternarySlots.add(new EquipSlot(((byte)(index + maxSlots * 3))));
            this.quinarySlots.add(new EquipSlot(((byte)(index + maxSlots * 4))));
            ++index;
        }
    }

    public final Vector getPrimarySlots() {
        return this.primarySlots;
    }

    public final Vector getSecondarySlots() {
        return this.secondarySlots;
    }

    public final Vector getTertiarySlots() {
        return this.tertiarySlots;
    }

    public final Vector getQuaternarySlots() {
        return this.quaternarySlots;
    }

    public final Vector getQuinarySlots() {
        return this.quinarySlots;
    }

    /**
     * The sum over all five lists of slots that are unavailable and hold no item.
     */
    public final int countAllFreeSlots() {
        return SlotRegistry.countFreeSlots(this.primarySlots) + SlotRegistry.countFreeSlots(this.secondarySlots) + SlotRegistry.countFreeSlots(this.tertiarySlots) + SlotRegistry.countFreeSlots(this.quaternarySlots) + SlotRegistry.countFreeSlots(this.quinarySlots);
    }
}
