/*
 * Holds the current shop's items and refresh counters, filled by ShopPacketHandler from server
 * replies. The item Vector is created once in the constructor, emptied by clearItems, which
 * releases each ShopItem, and set to null by dispose. After dispose, getItems returns null, so
 * addItem must not be called on a disposed inventory.
 */
package com.ralbero.arena.mall;

import java.util.Vector;

/**
 * 商品整合
 */
public final class ShopInventory{
    private Vector items;
    private int shopId;
    private String refreshHint;
    private int refreshCount;
    private int refreshesUsed;
    private int refreshLimit;
    private int cost;

    public ShopInventory(){
    	if (items == null){
    		items = new Vector();
    	}
    }

    public final void clearItems(){
    	if (items != null){
    		// Items are removed one at a time so each ShopItem is released as it leaves the list.
    		while (items.size() > 0){
    			((ShopItem) items.remove(0)).release();
    		}
    		items.clear();
    		return;
    	}else{
    		return;
    	}
    }

    public final void dispose(){
        clearItems();
        items = null;
    }

    public final int getRefreshesUsed(){
    	return refreshesUsed;
    }

    public final int getRefreshLimit(){
    	return refreshLimit;
    }

    public final int getCost(){
    	return cost;
    }

    /**
     * Returns the live Vector; ShopModel keeps this same Vector, so clearing and refilling here
     * also changes what ShopModel returns.
     */
    public final Vector getItems(){
    	return items;
    }

    public final void setShopId(int i){
    	shopId = i;
    }

    public final void setRefreshesUsed(int i){
    	refreshesUsed = i;
    }

    public final void setRefreshLimit(int i){
    	refreshLimit = i;
    }

    public final void setCost(int i){
    	cost = i;
    }

    public final void setRefreshCount(int i){
    	refreshCount = i;
    }

    /**
     * MallWindow.getInstance creates the window object when none exists, which also makes
     * MallWindow.isOpen return true.
     */
    public final void setRefreshHint(String s){
    	MallWindow.getInstance().setRefreshHint(s);
    	refreshHint = s;
    }

    public final void addItem(ShopItem shopitem){
    	items.add(shopitem);
    }
}
