/*
 * Starts CampBattlePanel again when the watched window's own state field, not the state argument,
 * equals the disposed state, so a dismissed panel reopens.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.b.a.a.a.b.event.CampBattlePanel;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CampBattleReopenListener implements WindowListener
{
   final WorldActivity outer;

   CampBattleReopenListener(WorldActivity paramWorldActivity){
	   outer = paramWorldActivity;
   }

   @Override
   public final void onStateChanged(Window w, byte state){
     if (w.state == Window.WINDOW_STATE_DISPOSED)
       CampBattlePanel.getInstance().start();
   }
}
