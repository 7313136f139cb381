package com.ralbero.arena.shop;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * Holds one item card with its currency, count, slot and a text label. The label is created in the
 * constructor and freed by release.
 */
public final class CacheHolder {
   	private boolean loaded;
    private byte currencyType;
    private int count;
    private short slot;
    private Cursor label;
    private ItemCard cache;

    /**
     * Refreshes and drops the card, then disposes the label. Call it once, since a second call
     * reaches a null label.
     */
    public final void release(){
    	if(cache!=null){
    		cache.refresh();
    		cache = null;
    	}
    	
    	label.dispose();
    	label = null;
    }
    
    public CacheHolder(){
   		label = DefaultPlatform.getDefault().createText("");
    	if (cache == null){
    		cache = new ItemCard();
    	}
    }
    
    public final void setCurrencyType(byte j){
    	currencyType = j;
    }
    public final void setCount(int i){
    	count = i;
    }
    public final void setCache(ItemCard eg){
    	cache = eg;
    }
    public final void setSlot(short k){
    	slot = k;
    }
    public final void setLoaded(boolean flag){
    	loaded = flag;
    }

    public final ItemCard getCache(){
    	return cache;
    }
    /**
     * The label shows the number as plain decimal text, so 25 becomes "25".
     */
    public final void setLabelValue(int i){
    	label.setText(i+"");
    }

    public final int getCount(){
    	return count;
    }
    public final boolean getLoaded(){
    	return loaded;
    }
    public final byte getCurrencyType(){
    	return currencyType;
    }
    public final Cursor getLabel(){
    	return label;
    }
}
