/*
 * Connects the sell button to SellWindow.sell, which checks the quantity, sends the sale and
 * closes the window.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SellClickListener implements ActionButtonHandler {
    final SellWindow window;
    
    SellClickListener(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void onAction(ActionButton button) {
        window.sell();
    }
}
