/*
 * Handles a tap on a shop grid cell. It plays a sound cue, then opens ItemBuyWindow for an entry
 * still in stock or floats a red sold-out notice instead. A null row is ignored.
 */
package com.ralbero.arena.shop;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ItemSelectListener;

final class ItemClickListener implements ItemSelectListener {
    final MarketWindow owner;
    
    ItemClickListener(MarketWindow o) { this.owner = o; }
    
    @Override
    public final void onItemSelected(Object row) {
        if (row != null) {
            SoundBank.getInstance().play(1007);
            
            final ShopEntry l = (ShopEntry) row;
            
            if (!l.isSoldOut()) {
                ItemBuyWindow.show(l).start();
            } else {
                new FloatingText("该商品已售罄", 0xff0000, 0).start();
            }
        }
    }
}
