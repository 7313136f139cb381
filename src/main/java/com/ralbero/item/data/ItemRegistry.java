/*
 * Singleton map of ItemTemplate by template id, with a cached array copy. register adds a template
 * or replaces one with the same id, and empties the cache. toArray rebuilds the cache whenever its
 * length differs from the map's size.
 */
package com.ralbero.item.data;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ItemRegistry {
    private static ItemRegistry instance;
    private ItemTemplate[] itemArray;
    private Hashtable itemMap;

    static {
        ItemRegistry.instance = new ItemRegistry();
    }

    private ItemRegistry() {
        super();
        this.itemArray = new ItemTemplate[0];
        this.itemMap = new Hashtable();
    }

    public static ItemRegistry getInstance() {
        return ItemRegistry.instance;
    }

    public final ItemTemplate getItem(int templateId) {
        return (ItemTemplate) this.itemMap.get(Integer.valueOf(templateId));
    }

    /**
     * Emptying the cache makes the next toArray rebuild it.
     */
    public final void register(ItemTemplate item) {
        this.itemMap.put(Integer.valueOf(item.getTemplateId()), item);
        this.itemArray = new ItemTemplate[0];
    }

    public final void clear() {
        this.itemArray = new ItemTemplate[0];
        Enumeration keys = this.itemMap.keys();
        while(true) {
            if(!keys.hasMoreElements()) {
                break;
            }

            this.itemMap.remove(keys.nextElement());
        }
    }

    public final ItemTemplate[] toArray() {
        int index;
        // The rebuild happens only when the lengths differ. The order follows Hashtable key
        // enumeration, not registration order. Every caller gets the same cached array.
        if(this.itemArray.length != this.itemMap.size()) {
            this.itemArray = new ItemTemplate[this.itemMap.size()];
            Enumeration keys = this.itemMap.keys();
            index = 0;
            while(keys.hasMoreElements()) {
                this.itemArray[index] = (ItemTemplate) this.itemMap.get(keys.nextElement());
                ++index;
            }
        }

        return this.itemArray;
    }
}
