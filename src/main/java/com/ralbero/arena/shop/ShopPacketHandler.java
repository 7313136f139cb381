/*
 * Decodes the arena shop's server replies, choosing by protocolId among three layouts: the full
 * listing, a replacement entry list, and a purchase result. Each reply starts with a success byte
 * and a message string, and any value other than 1 shows the message in an error dialog.
 * Successful replies update the shared ShopState held by ShopManager, then rebuild MarketWindow's
 * content. The fields must be read in exactly the server's order, since DataInputStream gives no
 * framing. An IOException is logged and ends handling of that reply.
 */
package com.ralbero.arena.shop;

import com.ralbero.app.log.Log;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class ShopPacketHandler extends PacketHandler {
    private static ShopPacketHandler instance = null;
    
    private ShopPacketHandler() {
        
    }
    
    public static ShopPacketHandler getInstance() {
        if (instance == null) {
            instance = new ShopPacketHandler();
        }
        return instance;
    }
    
    @Override
    public final void parse(DataInputStream in) {
        ShopState state;
        switch (this.protocolId) {
            // Reads the shop header fields and then the entries, appending each to ShopState, and
            // rebuilds the header and the grid. Entries are appended without clearing, so the
            // state's list must be empty beforehand, as it is after ShopManager.reset.
            case 0x329101:
                try {
                    byte success = in.readByte();
                    String msg = in.readUTF();
                    if (success == 1) {
                        state = ShopManager.getInstance().getState();
                        
                        state.setId(in.readInt());
                        
                        ShopManager.getInstance().getState().setId(state.getId());
                        
                        // setName also pushes this string into MarketWindow's refresh-time text,
                        // which buildHeader below then displays.
                        state.setName(in.readUTF());
                        
                        state.setExtraRefreshes(in.readInt());
                        state.setUsedRefreshes(in.readInt());
                        state.setMaxRefreshes(in.readInt());
                        
                        state.setCost(in.readInt());
                        
                        // The count is a signed byte, so there are at most 127 entries; a negative
                        // value skips the loop.
                        byte size = in.readByte();
                        for (int j = 0; j < size; j++) {
                            ShopEntry l = new ShopEntry();
                            ItemCard card = new ItemCard();
                            
                            // A positive leading int means item details follow. Otherwise the
                            // entry keeps an empty ItemCard and no detail bytes are read.
                            if (in.readInt() > 0) {
                                new PacketDecoder();
                                PacketDecoder.readItemDetails(card, in);
                            }
                            l.setItem(card);
                            
                            // The entry id is the entry key. setSoldOut matches on it and
                            // BuyClickListener sends it.
                            int entryId = in.readInt();
                            
                            l.setEntryId(entryId);
                            l.setCurrencyType(in.readByte());
                            l.setLabelValue(in.readInt());

                            l.setSlot(in.readShort());
                            
                            l.setSoldOut(in.readBoolean());
                            
                            state.addItem(l);
                        }
                        
                        // these entries are read and discarded
                        size = in.readByte();
                        for (int j = 0; j < size; j++) {
                            in.readInt();
                            in.readByte();
                        }
                        
                        // The grid shares the state's vector. buildHeader must run first because
                        // it clears the content area, and buildItemList then adds the list panel
                        // back.
                        ShopManager.getInstance().setItems(state.getItems());
                        MarketWindow.getInstance().buildHeader();
                        
                        MarketWindow.getInstance().buildItemList();
                    } else {
                        OverlayManager.showInfoDialog("error", msg);
                    }
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // Replaces the entries. It releases the old ones, reads a shorter header of id, used
            // refreshes and cost, then the same entry layout as the listing, and rebuilds only the
            // grid. Once a listing has pointed ShopManager's items at this vector, the grid sees
            // the new entries without another setItems.
            case 0x329201:
                try {
                    byte success = in.readByte();
                    String msg = in.readUTF();
                    if (success == 1) {
                        state = ShopManager.getInstance().getState();
                        
                        // Clearing keeps the same vector object, so the reference ShopManager
                        // holds still sees the new entries.
                        state.clearItems();
                        
                        ShopManager.getInstance().getState().setId(in.readInt());
                        
                        state.setUsedRefreshes(in.readInt());
                        
                        state.setCost(in.readInt());
                        
                        byte size = in.readByte();
                        for (int j = 0; j < size; j++) {
                            ShopEntry l = new ShopEntry();
                            ItemCard card = new ItemCard();
                            
                            if (in.readInt() > 0) {
                                new PacketDecoder();
                                PacketDecoder.readItemDetails(card, in);
                            }
                            l.setItem(card);
                            
                            int entryId = in.readInt();
                            
                            l.setEntryId(entryId);
                            l.setCurrencyType(in.readByte());
                            l.setLabelValue(in.readInt());

                            l.setSlot(in.readShort());
                            
                            l.setSoldOut(in.readBoolean());
                            
                            state.addItem(l);
                        }
                        
                        MarketWindow.getInstance().buildItemList();
                    } else {
                        OverlayManager.showInfoDialog("error", msg);
                    }
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // Purchase result. It sets the sold-out flag of the entries whose entry id matches.
            case 0x329301:
                try {
                    byte success = in.readByte();
                    String msg = in.readUTF();
                    if (success == 1) {
                        ShopManager.getInstance().getState().setId(in.readInt());
                        
                        int entryId = in.readInt();
                        
                        boolean soldOut = in.readBoolean();
                        
                        ShopManager.getInstance().setSoldOut(entryId, soldOut);
                    } else {
                        OverlayManager.showInfoDialog("error", msg);
                    }
                    // Runs on success and failure alike, so the grid is rebuilt even when only the
                    // error dialog was shown.
                    MarketWindow.getInstance().buildItemList();
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
        }
    }
}
