/*
 * Button handler that dismisses the SellWindow it was constructed with each time its button fires.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PanelRefreshListener implements ActionButtonHandler {
    final  SellWindow panel;
    
    PanelRefreshListener(SellWindow panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onAction(ActionButton source) {
        panel.dismiss();
    }
}
