/*
 * Singleton store for the attribute screen's data: items holds EquipItem objects and entries holds
 * AttributeRow objects. Both lists are handed out by reference, so AttributePacketHandler fills
 * them and the painters read them in place.
 */
package com.ralbero.attribute;

import com.ralbero.equip.slot.SlotSetRegistry;

import java.util.Vector;

public final class AttributeManager
{

    private static AttributeManager instance;
    private Vector items;
    private Vector entries;

    private AttributeManager()
    {
        items = new Vector();
        entries = new Vector();
    }

    public static AttributeManager getInstance()
    {
        if(instance == null)
            instance = new AttributeManager();
        return instance;
    }

    /**
     * Linear scan by id. It returns the first match, or null when nothing matches or the list is
     * empty.
     */
    public final EquipItem findItem(long itemid)
    {
        for(int i = 0; i < items.size(); i++)
        {
            EquipItem item1 = (EquipItem)items.get(i);
            if(item1.getItemId() == itemid)
                return item1;
        }

        return null;
    }

    public final Vector getItems()
    {
        return items;
    }

    public final Vector getEntries()
    {
        return entries;
    }

    /**
     * Drops the singleton first, so the next getInstance builds empty lists. It then empties this
     * instance's lists, clearing each item's attributes and releasing each row, and clears all
     * slot sets.
     */
    public final void reset()
    {
        instance = null;
        for(; items.size() > 0; ((EquipItem)items.remove(0)).clearAttributes());
        for(; entries.size() > 0; ((AttributeRow)entries.remove(0)).release());
        SlotSetRegistry.getInstance().clearAll();
    }
}
