/*
 * When its window reports the foreground state, sends packet 12289 with the item id followed by an
 * int 0.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ItemUseListener implements WindowListener {

    private final int itemId;

    ItemUseListener(int id) {
        this.itemId = id;
    }

    @Override
    public final void onStateChanged(Window w, byte state) {
        // A packet goes out on every foreground report, so reaching foreground twice sends it
        // twice.
        if (state == Window.WINDOW_STATE_FOREGROUND) {
            Packet packet = Packet.create(12289);
            packet.getTrailer().putInt(itemId);
            packet.getTrailer().putInt(0);
            packet.send();
        }
    }
}
