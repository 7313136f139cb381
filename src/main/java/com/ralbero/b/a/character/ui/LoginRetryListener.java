/*
 * Waits for the old login screen to reach the disposed state, then starts the login window with
 * the slide-to-bottom transition. It also attaches a listener that shows the announcement once
 * that window is in the foreground.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class LoginRetryListener implements WindowListener {
   final LoginResponseHandler owner;

   LoginRetryListener(LoginResponseHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
      if(state == Window.WINDOW_STATE_DISPOSED) {
         LoginWindow.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_BOTTOM);
         LoginWindow.getInstance().start();
         LoginWindow.getInstance().setListener(new RetryAnnouncementListener(this));
      }

   }
}
