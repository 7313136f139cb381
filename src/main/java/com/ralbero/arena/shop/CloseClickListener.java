/*
 * Dismisses the shared MarketWindow from getInstance, not the stored owner, when the close button
 * is pressed.
 */
package com.ralbero.arena.shop;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseClickListener implements ActionButtonHandler {
    final MarketWindow owner;
    
    CloseClickListener(MarketWindow o) { this.owner = o; }
    
    @Override
    public final void onAction(ActionButton b) {
        MarketWindow.getInstance().dismiss();
    }
}
