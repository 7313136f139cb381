/*
 * Holds the arena shop's single shared state and the entry list the grid shows. ShopPacketHandler
 * fills the state and points items at the state's vector. reset clears the state's entries and
 * drops the instance, so the next getInstance starts with a new ShopState and no item list.
 */
package com.ralbero.arena.shop;

import java.util.Vector;

public final class ShopManager {
    private static ShopManager ins   = null;
    
    private ShopState          state = new ShopState();
    /**
     * Null until setItems. After a listing reply it is the same vector ShopState holds.
     */
    private Vector             items;
    
    private ShopManager() {}
    
    public static ShopManager getInstance() {
        if (ins == null) {
            ins = new ShopManager();
        }
        return ins;
    }
    
    public static void reset() {
        getInstance().state.reset();
        ins = null;
    }
    
    /**
     * Flags every entry whose entry id equals id, so duplicates all change. Does nothing while no
     * list is set.
     */
    public final void setSoldOut(int id, boolean b) {
        if (this.items != null) {
            for (int j = 0; j < this.items.size(); j++) {
                ShopEntry l = (ShopEntry) this.items.get(j);
                if (id == l.getEntryId()) {
                    l.setSoldOut(b);
                }
            }
        }
    }
    
    public final void setItems(Vector v) {
        this.items = v;
    }
    
    public final ShopState getState() {
        return this.state;
    }
    
    public final Vector getItems() {
        return this.items;
    }
}
