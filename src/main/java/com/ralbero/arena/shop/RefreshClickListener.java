/*
 * Handles the refresh button. After a sound cue it either floats a red notice when no refreshes
 * remain, or sets up the shared RechargeDialog with the state's cost and a ConfirmRefreshListener
 * and shows it.
 */
package com.ralbero.arena.shop;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshClickListener implements ActionButtonHandler {
    final MarketWindow owner;
    
    RefreshClickListener(MarketWindow o) { this.owner = o; }
    
    @Override
    public final void onAction(ActionButton b) {
        SoundBank.getInstance().play(1007);
        
        final ShopState state = ShopManager.getInstance().getState();
        // -1 stands for a non-positive maximum, which does not limit refreshing
        int i = state.getMaxRefreshes() <= 0 ? -1 : state.getMaxRefreshes() - state.getUsedRefreshes();
        
        // With max 5 and used 5, i is 0 and the notice shows. With max 0, i is -1 and the dialog
        // opens whatever used is.
        if (i != -1 && i <= 0) {
            new FloatingText("刷新次数已用尽，请明日再来。", 0xff0000, 0).start();
            return;
        } else {
            RechargeDialog.getInstance().setPayment("立即刷新竞技场商城?", ShopManager.getInstance().getState().getCost(), (byte) 3);
            RechargeDialog.getInstance().setConfirmAction(new ConfirmRefreshListener(this));
        }
        
        // Runs only when refreshes remain, after the dialog is configured above.
        RechargeDialog.getInstance().start();
    }
}
