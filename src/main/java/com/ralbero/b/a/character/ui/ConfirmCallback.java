/*
 * Waits for the role selection window to report that it is disposed, then sets the login window's
 * transition, starts it and disconnects the network client.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

//  确认回调 - 关闭后返回登录界面
// ═══════════════════════════════════════════

final class ConfirmCallback implements WindowListener {

    final BackClickListener owner;

    ConfirmCallback(final BackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(Window window, byte state) {
        // Any other state is ignored, so nothing happens until the window is actually disposed.
        if (state == Window.WINDOW_STATE_DISPOSED) {
            LoginWindow.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_BOTTOM);
            LoginWindow.getInstance().start();
            NetworkClient.getInstance().disconnect();
        }
    }
}
