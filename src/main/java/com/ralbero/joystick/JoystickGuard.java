/*
 * Polled check that tracks joystick connection while enabled is set. On a new connection it reads
 * the saved joystick name, applying saved key remaps as it reads, and opens the mapping screen
 * when the connected name differs. On disconnection it closes that screen if it is showing.
 */
package com.ralbero.joystick;

import com.ralbero.joystick.settings.JoystickMapScreen;
import com.ralbero.platform.DefaultPlatform;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class JoystickGuard {
   public static boolean enabled = false;
   /**
    * Remembers the last connection state, so actions run only when it changes, not on every poll.
    */
   private static boolean joystickActive = false;

   public static void checkJoystick() {
      if(enabled) {
         if(DefaultPlatform.getDefault().isJoystickConnected()) {
            if(!joystickActive) {
               joystickActive = true;
               // show the key mapping screen when the connected joystick is not the saved one
               if(DefaultPlatform.getDefault().getJoystickName() != null && !DefaultPlatform.getDefault().getJoystickName().equalsIgnoreCase(readJoystickInfo())) {
                  JoystickMapScreen.getInstance().start();
               }
            }
         } else if(joystickActive) {
            joystickActive = false;
            if(JoystickMapScreen.isShowing()) {
               JoystickMapScreen.getInstance().dismiss();
            }
         }

      }
   }

   /**
    * The saved data is a UTF name, a count, then that many int pairs passed to remapKey. Any
    * exception returns null, so a named joystick then opens the mapping screen; remaps applied
    * before the failure stay applied.
    */
   private static String readJoystickInfo() {
      InputStream input = null;

      try {
         input = DefaultPlatform.getDefault().getStorage().openStream("/xy/joystick.info");
         DataInputStream data = new DataInputStream(input);
         String name = data.readUTF();
         int count = data.readInt();

         for(int i = 0; i < count; ++i) {
            DefaultPlatform.getDefault().remapKey(data.readInt(), data.readInt());
         }

         return name;
      } catch (Exception e) {
         return null;
      } finally {
         if(input != null) {
            try {
               input.close();
            } catch (IOException e) {
               ;
            }
         }

      }
   }
}
