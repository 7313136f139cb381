/*
 * Does the same check as AnnouncementListener on the retry path: when the login window reaches the
 * foreground and the session's userInfo text is not blank, that text is shown in the shared text
 * dialog.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.treasure.share.SessionManager;
import com.ralbero.treasure.share.TextDialogWindow;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class RetryAnnouncementListener implements WindowListener {
   final LoginRetryListener owner;

   RetryAnnouncementListener(LoginRetryListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
      if(state == Window.WINDOW_STATE_FOREGROUND && SessionManager.getInstance().userInfo.trim().length() > 0) {
         TextDialogWindow.getInstance().setTexts("公告", SessionManager.getInstance().userInfo);
         TextDialogWindow.getInstance().start();
      }

   }
}
