/*
 * Opens the text dialog with the session's notice text when a window's previous state was
 * foreground, and only when that text is not blank after trimming.
 */
package com.ralbero.treasure.share;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class NoticeListener implements WindowListener {
    final SessionManager owner;

    NoticeListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(Window window, byte oldState) {
        if (oldState == Window.WINDOW_STATE_FOREGROUND && SessionManager.getInstance().userInfo.trim().length() > 0) {
            TextDialogWindow.getInstance().setTexts("公告", this.owner.userInfo);
            TextDialogWindow.getInstance().start();
        }
    }
}
