/*
 * Plain data holder in the shop package, shaped like ShopItem but with a slot and a sold-out flag
 * in place of a price and a selected flag.
 */
package com.ralbero.arena.shop;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * One shop entry: the item card with its currency type, entry id, slot and price label. The label
 * is created in the constructor and freed by release.
 */
public final class ShopEntry {
   	private boolean soldOut;
    private byte currencyType;
    private int entryId;
    private short slot;
    private Cursor label;
    private ItemCard item;

    /**
     * Runs once per entry, since it disposes the label and leaves it null; a null item is skipped.
     */
    public final void release(){
    	if(item!=null){
    		item.refresh();
    		item = null;
    	}
    	
    	label.dispose();
    	label = null;
    }
    
    public ShopEntry(){
   		label = DefaultPlatform.getDefault().createText("");
    	if (item == null){
    		item = new ItemCard();
    	}
    }
    
    public final void setCurrencyType(byte j){
    	currencyType = j;
    }
    public final void setEntryId(int i){
    	entryId = i;
    }
    /**
     * Replaces the default card made in the constructor.
     */
    public final void setItem(ItemCard eg){
    	item = eg;
    }
    public final void setSlot(short k){
    	slot = k;
    }
    public final void setSoldOut(boolean flag){
    	soldOut = flag;
    }

    public final ItemCard getItem(){
    	return item;
    }
    /**
     * Stores the number as decimal text, so 30 becomes "30".
     */
    public final void setLabelValue(int i){
    	label.setText(i+"");
    }

    public final int getEntryId(){
    	return entryId;
    }
    public final boolean isSoldOut(){
    	return soldOut;
    }
    public final byte getCurrencyType(){
    	return currencyType;
    }
    public final Cursor getLabel(){
    	return label;
    }
}
