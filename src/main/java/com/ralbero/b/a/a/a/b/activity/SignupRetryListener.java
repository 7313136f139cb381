/*
 * Sends the same 12289 request as SignupResponseListener, the rank then a zero int, when the
 * watched window enters the foreground state; limit-4 entries use it.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SignupRetryListener implements WindowListener
{
  final WorldActivity outer;

   SignupRetryListener(WorldActivity worldActivity, ActivityTask activityTask){
     outer = worldActivity;

     entry = activityTask;
   }

   @Override
   public final void onStateChanged(Window window, byte state)
   {
     // Other states, including disposal, send nothing.
     if (state == Window.WINDOW_STATE_FOREGROUND) {
       Packet registration = Packet.create(12289);
       registration.getTrailer().writeInt(entry.getRank());
       registration.getTrailer().writeInt(0);
       registration.send();
     }
   }

   private final ActivityTask entry;
}
