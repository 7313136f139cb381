/*
 * Single shared store for the mall: it owns a ShopInventory plus a second reference to the item
 * Vector that ShopPacketHandler copies in after each shop-info reply. reset disposes the inventory
 * and drops the instance, so the next getInstance starts with an empty inventory and items null.
 */
package com.ralbero.arena.mall;

import java.util.Vector;

//商城数据
public final class ShopModel{

    private static ShopModel instance;
    private ShopInventory inventory;
    /**
     * Null until a shop-info reply; after that it is the inventory's own Vector, so a refresh that
     * clears and refills the inventory shows up here as well.
     */
    private Vector items;

    private ShopModel(){
    	inventory = new ShopInventory();
    }

    public static ShopModel getInstance(){
    	if(instance == null){
    		instance = new ShopModel();
    	}
    	return instance;
    }

    public static void reset(){
        // When no model exists, getInstance creates one just to dispose its inventory.
        getInstance().inventory.dispose();
    	instance = null;
    }

    //根据「商品ID」设置其选中状态
    public final void setItemFlag(int i, boolean flag){
    	// Every item with a matching id is updated, so duplicates all change; a null list or an
    	// unknown id changes nothing.
    	if (items != null){
    		for (int j = 0; j < items.size(); j++){
	    		ShopItem shopitem = (ShopItem)items.get(j);
	    		if (i == shopitem.getItemId()){
		    		shopitem.setSelected(flag);
	    		}
    		}

    		return;
    	}else{
    		return;
    	}
    }

    public final void setItems(Vector vector){
		items = vector;
	}    

    public final ShopInventory getInventory(){
    	return inventory;
    }

    public final Vector getItems(){
    	return items;
    }
}
