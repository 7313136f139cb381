/*
 * When its window is disposed, opens the server list window. ServerInfoPacketHandler attaches it
 * to the login window when the server reports existing roles.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class LogoutListener implements WindowListener {
   final ServerInfoPacketHandler owner;

   LogoutListener(ServerInfoPacketHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
      if(state == Window.WINDOW_STATE_DISPOSED) {
         ServerListWindow.getInstance().start();
      }

   }
}
