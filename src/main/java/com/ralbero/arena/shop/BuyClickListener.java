package com.ralbero.arena.shop;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Sends the purchase keyed by getEntryId, the same value ShopManager.setSoldOut matches. It then
 * closes at once without waiting for the reply.
 */
final class BuyClickListener implements ActionButtonHandler {
    final ItemBuyWindow owner;
    
    BuyClickListener(ItemBuyWindow o) { this.owner = o; }
    
    @Override
    public final void onAction(ActionButton b) {
        final Packet packet = Packet.create(12947);
        
        packet.getTrailer().writeInt(this.owner.entry.getEntryId());
        
        packet.send();
        this.owner.dismiss();
    }
}
