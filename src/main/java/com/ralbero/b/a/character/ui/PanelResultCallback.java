/*
 * Window listener that waits for the dismissed window to reach the disposed state and then starts
 * the server list window. Every other state change is ignored.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class PanelResultCallback implements WindowListener {
    final PanelConfirmListener parent;

    PanelResultCallback(PanelConfirmListener panelConfirmListener) {
        this.parent = panelConfirmListener;
    }

    @Override
    public final void onStateChanged(Window window, byte b) {
        if (b == Window.WINDOW_STATE_DISPOSED) {
            ServerListWindow.getInstance().start();
        }
    }
}
