/*
 * Listens to TreasureComposeWindow's state changes. When that window enters the closing state
 * while a PurchaseConfirmWindow instance exists, it closes that confirmation too, so closing the
 * crafting window also closes its pending confirmation.
 */
package com.ralbero.treasure.compose;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ComposeClickHandler implements WindowListener {
    final TreasureComposeWindow owner;

    ComposeClickHandler(TreasureComposeWindow treasureComposeWindow) {
        this.owner = treasureComposeWindow;
    }

    @Override
    public final void onStateChanged(Window window, byte b) {
        if (window.state == Window.WINDOW_STATE_CLOSING && PurchaseConfirmWindow.isOpen()) {
            PurchaseConfirmWindow.getInstance().close();
        }
    }
}
