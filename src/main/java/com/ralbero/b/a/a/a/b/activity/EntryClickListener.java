/*
 * Handles a press on an entry's status button. It plays click sound 1007 and routes by the entry's
 * limit value to the camp battle panel, the team battle window, a signup overlay or the question
 * screen, then always closes the world activity window. Unlike EnterClickListener it never checks
 * repeat type, though buildActivityList marks the button disabled for types 1 and 3.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.exam.ui.QuestionScreen;
import com.ralbero.b.a.a.a.b.event.CampBattlePanel;
import com.ralbero.b.a.a.a.b.event.CampBattleState;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.teambattle.MatchmakingState;
import com.ralbero.teambattle.TeamBattleWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EntryClickListener implements ActionButtonHandler
{
   final WorldActivity outer;

   EntryClickListener(WorldActivity paramWorldActivity, ActivityTask paramTaskEntry){
	
	 outer = paramWorldActivity;
	   entry = paramTaskEntry;
   }

   @Override
   public final void onAction(ActionButton button){
     SoundBank.getInstance().play(1007);

     if (entry.getLimit() == 2){
       CampBattleState.getInstance().setShowTip(true);
       CampBattleState.getInstance().activityId = entry.getActivityId();
       // An open panel is dismissed, and CampBattleReopenListener starts it again once it reaches
       // state 4. Otherwise it is started directly.
       if (CampBattlePanel.isOpen()){
         CampBattlePanel.getInstance().dismiss();
         CampBattlePanel.getInstance().setListener(new CampBattleReopenListener(outer));
       }
       else {
         CampBattlePanel.getInstance().start();
       }
     } else if (entry.getLimit() == 3){
       // Same dismiss-then-restart pattern, via TeamBattleReopenListener.
       MatchmakingState.getInstance().setMaxPlayers(entry.getActivityId());
       if (TeamBattleWindow.isOpen()){
         TeamBattleWindow.getInstance().dismiss(); TeamBattleWindow.getInstance().setListener(new TeamBattleReopenListener(outer));
       }
       else {
         TeamBattleWindow.getInstance().start();
       }

     }
     else if (entry.getLimit() == 1){
       // Limits 1 and 4 both show an overlay whose listener sends signup request 12289 once the
       // overlay reaches the foreground.
       OverlayManager.renderOverlay(new SignupResponseListener(outer, entry));
     }
     else if (entry.getLimit() == 4){
       OverlayManager.renderOverlay(new SignupRetryListener(outer, entry));
     }
     else if (entry.getLimit() == 5){
       // The question screen starts before packet 16960 is sent.
       QuestionScreen.getInstance().start();
       Packet.create(16960).send();
     }

     // Reached for every limit, so a value outside 1 to 5 does nothing but close the window.
     outer.dismiss();
   }

   private final ActivityTask entry;
	
}
