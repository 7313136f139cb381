/*
 * Window listener for the challenge confirmation overlay. On the foreground state it builds packet
 * 12289, writes two ints into its trailer and sends it; every other state change is ignored, so a
 * request goes out each time the window reports that state.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ChallengeConfirmListener implements WindowListener {
    final ChallengeClickListener listener;
    private final ChallengeData challenge;

    ChallengeConfirmListener(final ChallengeClickListener listener, final ChallengeData challenge) {
        this.listener = listener;
        this.challenge = challenge;
    }

    @Override
    public final void onStateChanged(final Window window, final byte state) {
        // Only state 2 sends the request. The trailer holds the required level followed by a zero
        // int.
        if (state == Window.WINDOW_STATE_FOREGROUND) {
            final Packet create = Packet.create(12289);
            create.getTrailer().writeInt(this.challenge.getRequiredLevel());
            create.getTrailer().writeInt(0);
            create.send();
        }
    }
}
