/*
 * Window listener placed on an open award dialog by TipClickHandler. Once that dialog reports the
 * disposed state, it loads the item at the stored index into the same singleton dialog and starts
 * it again. This way the old dialog is fully closed before it reopens.
 */
package com.ralbero.liveness;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

import java.util.Vector;

final class TipConfirmHandler implements WindowListener {
    private final Vector items;
    final TipClickHandler owner;
    private final int index;

    TipConfirmHandler(TipClickHandler handler, Vector items, int index) {
        this.owner = handler;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onStateChanged(Window window, byte state) {
        if (state == Window.WINDOW_STATE_DISPOSED) {
            AwardDialog dialog = AwardDialog.getInstance();
            dialog.setItem((AwardItem) this.items.get(this.index));
            dialog.start();
        }
    }
}
