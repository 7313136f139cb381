/*
 * Once the overlay's window reaches the foreground state, sends request 12289 carrying the entry's
 * rank followed by a zero int.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SignupResponseListener implements WindowListener
{
   final WorldActivity outer;
	   
   SignupResponseListener(WorldActivity worldActivity, ActivityTask activityTask){
     outer = worldActivity;

     entry = activityTask;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
     if (state == Window.WINDOW_STATE_FOREGROUND) {
       Packet request = Packet.create(12289);
       // The rank is written before the zero, and that order is the request body.
       request.getTrailer().writeInt(entry.getRank());
       request.getTrailer().writeInt(0);
       request.send();
     }
   }

   private final ActivityTask entry;
}
