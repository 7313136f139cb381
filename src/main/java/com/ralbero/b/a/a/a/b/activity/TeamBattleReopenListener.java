/*
 * Starts TeamBattleWindow again when the watched window's own state field, not the state argument,
 * shows disposal, completing the dismiss-then-start used for limit 3.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.teambattle.TeamBattleWindow;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class TeamBattleReopenListener implements WindowListener
{
   final WorldActivity outer;

   TeamBattleReopenListener(WorldActivity paramWorldActivity){
	   outer = paramWorldActivity;
   }

   @Override
   public final void onStateChanged(Window w, byte state)
   {
     if (w.state == Window.WINDOW_STATE_DISPOSED)
       TeamBattleWindow.getInstance().start();
   }
}
