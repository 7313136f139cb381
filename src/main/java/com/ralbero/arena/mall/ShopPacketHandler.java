/*
 * Decodes mall replies by the protocol id held in the PacketHandler superclass. Each reply starts
 * with a status byte, where 1 means success, and a UTF message; on failure the message is shown in
 * an error dialog and nothing more is read. The shop-info reply fills ShopInventory, points
 * ShopModel at its items and, if the window is open, rebuilds the header row and grid; the refresh
 * reply replaces the items and counters and rebuilds only the grid; the purchase reply updates the
 * shop id and one item's selected flag. Read errors are logged and leave what was stored so far.
 */
package com.ralbero.arena.mall;

import com.ralbero.app.log.Log;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

//商城数据包处理
public final class ShopPacketHandler extends PacketHandler{
    private static ShopPacketHandler instance;

    private ShopPacketHandler(){}

    public static ShopPacketHandler getInstance(){
    	if(instance == null){
    		instance = new ShopPacketHandler();
    	}
    	return instance;
    }
    
    /** 商城数据解析 */
    public final void parse(DataInputStream datainputstream){
        // An unknown id falls to default and reads nothing from the stream.
        switch(super.protocolId){
        default:
            break;
        //13064 获取商城商品信息
        case 0x330801:
            try{
                // Any status other than 1 counts as failure.
                boolean flag = datainputstream.readByte() == 1;
                String s = datainputstream.readUTF();
                if (flag){
	                // Fields are read strictly in wire order, so moving any read shifts every
	                // later field; items are appended without clearing earlier ones first.
	                ShopInventory inventory = ShopModel.getInstance().getInventory();
	                inventory.setShopId(datainputstream.readInt());
	                // Also updates MallWindow's hint text before layoutCloseButton below builds
	                // its label from it.
	                inventory.setRefreshHint(datainputstream.readUTF());
	                inventory.setRefreshCount(datainputstream.readInt());
	                inventory.setRefreshesUsed(datainputstream.readInt());
	                inventory.setRefreshLimit(datainputstream.readInt());
	                inventory.setCost(datainputstream.readInt());
	                // The count is a signed byte: 0 gives an empty shop, and values above 127 read
	                // as negative so no items are read.
	                byte byte0 = datainputstream.readByte();
	                for (int i = 0; i < byte0; i++){
		                ShopItem item = new ShopItem();
		                ItemCard eg = new ItemCard();
		                // A positive int means item details follow and are decoded into the card;
		                // otherwise the card stays default and nothing more is read for it.
		                int i3 = datainputstream.readInt();
		                if (i3 > 0){
			                (new PacketDecoder()).readItemDetails(eg, datainputstream);
		                }
		                item.setIcon(eg);
		                item.setItemId(datainputstream.readInt());
		                item.setCurrencyType(datainputstream.readByte());
		                item.setLabelValue(datainputstream.readInt());
		                item.setPrice(datainputstream.readShort());
		                item.setSelected(datainputstream.readBoolean());
		                inventory.addItem(item);
	                }
	                // A second list of int-and-byte pairs is read only to advance the stream past
	                // it; the values are not kept.
	                byte byte1 = datainputstream.readByte();
	                for (int j = 0; j < byte1; j++){
		                int k = datainputstream.readInt();
		                int l = datainputstream.readByte();
	                }
	                // Set after the loop so ShopModel sees the complete list.
	                ShopModel.getInstance().setItems(inventory.getItems());
	                // layoutCloseButton runs first because it resets the content area, then
	                // buildItemList adds the grid back.
	                if (MallWindow.isOpen()){
		                MallWindow.getInstance().layoutCloseButton();
		                MallWindow.getInstance().buildItemList();
	                }
                }else{
                	OverlayManager.showInfoDialog("error", s);
                }
	        }catch(IOException ioexception){
	            // On a read error the inventory keeps whatever fields and items were stored before
	            // the failure.
	            Log.getInstance();
	            Log.logException(ioexception);
	        }
            break;
        //13065 刷新商城
        case 0x330901:
            try{
	            boolean flag1 = datainputstream.readByte() == 1;
	            String s1 = datainputstream.readUTF();
	            if (flag1){
		            ShopInventory inventory1 = ShopModel.getInstance().getInventory();
		            // Old items are released before the new ones are read; if a read then fails,
		            // the list holds only the items read so far.
		            inventory1.clearItems();
		            // The refresh reply carries only the used count and cost; the limit, shop id
		            // and hint keep their values from the info reply.
		            inventory1.setRefreshesUsed(datainputstream.readInt());
		            inventory1.setCost(datainputstream.readInt());
		            byte byte2 = datainputstream.readByte();
		            for (int i1 = 0; i1 < byte2; i1++){
		                ShopItem item1 = new ShopItem();
		                ItemCard eg1 = new ItemCard();
		                int i2 = datainputstream.readInt();
		                if (i2 > 0){
			                (new PacketDecoder()).readItemDetails(eg1, datainputstream);
		                }
		                item1.setIcon(eg1);
		                item1.setItemId(datainputstream.readInt());
		                item1.setCurrencyType(datainputstream.readByte());
		                item1.setLabelValue(datainputstream.readInt());
		                item1.setPrice(datainputstream.readShort());
		                item1.setSelected(datainputstream.readBoolean());
		                inventory1.addItem(item1);
		            }
		            // Only the grid is rebuilt; the header row and its hint text stay as they are.
		            if (MallWindow.isOpen()){
		                MallWindow.getInstance().buildItemList();
		            }
	            }else{
		            OverlayManager.showInfoDialog("error", s1);
	            }
	        }catch(IOException ioexception1){
	            Log.getInstance();
	            Log.logException(ioexception1);
	        }
            break;
        //13072 购买商品
        case 0x331001:
	        try{
		        boolean flag2 = datainputstream.readByte() == 1;
		        String s2 = datainputstream.readUTF();
		        if (flag2){
			        int j1 = datainputstream.readInt();
			        int k1 = datainputstream.readInt();
			        // The first int replaces the shop id, the second selects items by id, and the
			        // boolean becomes their selected flag; the grid is not rebuilt here.
			        boolean flag3 = datainputstream.readBoolean();
			        ShopModel.getInstance().getInventory().setShopId(j1);
			        ShopModel.getInstance().setItemFlag(k1, flag3);
		        }else{
			        OverlayManager.showInfoDialog("error", s2);
		        }
	        }catch(IOException ioexception2){
		        Log.getInstance();
		        Log.logException(ioexception2);
	        }
	        break;
        }
    }

}
