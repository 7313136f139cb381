/*
 * Groups eight SlotEntry cells, one for each EquipmentCard quality constant, under a long key and
 * a type byte. SlotSetRegistry tells sets apart by that pair. The constructor builds the entries,
 * findEntry looks one up by its visual id, and release frees every entry. After release the
 * entries array is null, so the set must not be searched again.
 */
package com.ralbero.equip.slot;

import com.ralbero.equip.upgrade.EquipmentCard;

public final class EquipSlotSet {
    private SlotEntry[] entries;
    private long key;
    private byte type;

    public EquipSlotSet(byte type, long userId) {
        super();
        this.key = userId;
        this.type = type;
        this.initEntries();
    }

    /**
     * Each entry's first argument is the quality's index and its second is the quality constant
     * itself. That constant becomes the entry's visual id, which findEntry matches on.
     */
    private void initEntries() {
        this.entries = new SlotEntry[8];
        this.entries[0] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_NORMAL), EquipmentCard.QUALITY_NORMAL);
        this.entries[1] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_RARE), EquipmentCard.QUALITY_RARE);
        this.entries[2] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_FINE), EquipmentCard.QUALITY_FINE);
        this.entries[3] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_EPIC), EquipmentCard.QUALITY_EPIC);
        this.entries[4] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_MYTH), EquipmentCard.QUALITY_MYTH);
        this.entries[5] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_LEGEND), EquipmentCard.QUALITY_LEGEND);
        this.entries[6] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_RELIC), EquipmentCard.QUALITY_RELIC);
        this.entries[7] = new SlotEntry(EquipmentCard.qualityIndex(EquipmentCard.QUALITY_SUPREME), EquipmentCard.QUALITY_SUPREME);
    }

    public final long getKey() {
        return this.key;
    }

    /**
     * A linear scan that compares the byte argument with each entry's short visual id. It returns
     * the first match, or null when none matches.
     */
    public final SlotEntry findEntry(byte index) {
        for(byte i = 0; i < this.entries.length; ++i) {
            if(this.entries[i].getVisualId() == index) {
                return this.entries[i];
            }
        }

        return null;
    }

    public final byte getType() {
        return this.type;
    }

    /**
     * Each entry refreshes and drops its card before the array is rebuilt and then set to null.
     */
    public final void release() {
        for(byte i = 0; i < this.entries.length; ++i) {
            this.entries[i].release();
        }

        this.initEntries();
        this.entries = null;
    }
}
