/*
 * Holds the shop fields read from server replies and the entry vector the grid displays.
 * clearItems releases each entry as it is removed. reset also nulls the vector, and
 * ShopManager.reset then drops this object along with the manager.
 */
package com.ralbero.arena.shop;

import java.util.Vector;

public final class ShopState {
    private Vector items;
    private int    id;
    private String name;
    private int    extraRefreshes;
    private int    usedRefreshes;
    private int    maxRefreshes;
    private int    cost;
    
    public ShopState() {
        if (this.items == null) {
            this.items = new Vector();
        }
    }
    
    public final void clearItems() {
        if (this.items != null) {
            // Removes from the front one at a time, so each entry's release runs before the vector
            // empties.
            while (this.items.size() > 0) {
                ShopEntry l = (ShopEntry) this.items.remove(0);
                l.release();
            }
            this.items.clear();
        }
    }
    
    public final void setId(int i) {
        this.id = i;
    }
    
    public final void addItem(ShopEntry l) {
        this.items.add(l);
    }
    
    public final void setName(String n) {
        // Setting the name also updates MarketWindow's refresh text, creating the window through
        // getInstance if none exists.
        MarketWindow.getInstance().setRefreshTimeText(n);
        this.name = n;
    }
    
    public final void reset() {
        clearItems();
        this.items = null;
    }
    
    public final void setUsedRefreshes(int i) { this.usedRefreshes = i; }
    
    public final int getId() { return this.id; }
    
    public final void setMaxRefreshes(int m) { this.maxRefreshes = m; }
    
    public final int getUsedRefreshes() { return this.usedRefreshes; }
    
    public final void setCost(int c) { this.cost = c; }
    
    public final int getMaxRefreshes() { return this.maxRefreshes; }
    
    public final void setExtraRefreshes(int r) { this.extraRefreshes = r; }
    
    public final int getCost() { return this.cost; }
    
    public final Vector getItems() { return this.items; }
}
