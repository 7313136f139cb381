/*
 * Holds one shop offer as decoded by ShopPacketHandler: its item card, id, currency type, price,
 * selected flag and a text label holding the amount shown in the purchase dialog. The constructor
 * creates the label and a default card; release frees both and leaves the label null, so it runs
 * once per item, from ShopInventory.clearItems.
 */
package com.ralbero.arena.mall;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * 商品
 */
public final class ShopItem{
    private boolean selected;
    private byte currencyType;
    private int price;
    private int itemId;
    private ItemCard icon;
    private Cursor label;

    public ShopItem(){
    	label = DefaultPlatform.getDefault().createText("");
    	icon = new ItemCard();
    	if(icon == null){
    		icon = new ItemCard();
    	}
    }

    public final void release(){
    	if(icon!=null){
    		// The card is refreshed before the reference is dropped; a null card is skipped.
    		icon.refresh();
    		icon = null;
    	}

    	label.dispose();
    	label = null;
    }

    /**
     * The currency type selects the prefix in the purchase dialog: 1, 2 or any other value.
     */
    public final void setCurrencyType(byte byte0){
    	currencyType = byte0;
    }

    public final void setItemId(int i){
    	itemId = i;
    }

    /**
     * Replaces the card made by the constructor; the handler always sets a card here, decoded or
     * default.
     */
    public final void setIcon(ItemCard eqabstractitemdata){
    	icon = eqabstractitemdata;
    }

    public final void setSelected(boolean flag){
    	selected = flag;
    }

    public final ItemCard getIcon(){
    	return icon;
    }

    /**
     * Stores the number as decimal text, so 250 becomes "250", which ItemDetailPainter appends
     * after the currency prefix.
     */
    public final void setLabelValue(int i){
    	label.setText(i+"");
    }

    public final int getItemId(){
    	return itemId;
    }

    public final void setPrice(int i){
    	price = i;
    }

    public final boolean getSelected(){
    	return selected;
    }

    public final byte getCurrencyType(){
    	return currencyType;
    }

    public final Cursor getLabel(){
    	return label;
    }
}
