/*
 * Handles a click on one activity button: it plays a sound, then either shows a floating tip with
 * the unlock level and the activity name when the player is below the activity's level, or starts
 * the screen mapped to the activity's category.
 */
package com.ralbero.training.activity;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.southerngate.challenge.ChallengeWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ActivityClickHandler implements ActionButtonHandler {
   final TrainingPanel panel;
   private final ActivityEntry activity;

   ActivityClickHandler(TrainingPanel panel, ActivityEntry activity) {
      this.panel = panel;
      this.activity = activity;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      ActivityEntry activity = this.activity;
      // The check uses the player's level at click time, so an activity unlocked after the list
      // was built opens without a rebuild.
      if (activity.getLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
         FloatingText tip = new FloatingText("达到" + (int)activity.getLevel() + "级后开启" + activity.getName(), 16711680, 0);
         tip.start();
      } else {
         // open the screen that belongs to the activity's category
         switch(activity.getCategory()) {
         case 1:
            ChallengeWindow challenge = ChallengeWindow.getInstance();
            challenge.start();
            break;
         case 2:
            // This is fully qualified because this ChallengeWindow has the same simple name as the
            // imported one used for category 1.
            com.ralbero.b.a.a.a.b.aw.advance.ChallengeWindow trial = com.ralbero.b.a.a.a.b.aw.advance.ChallengeWindow.getInstance();
            trial.start();
            break;
         case 3:
            EmpowermentTrialScreen empowerment = EmpowermentTrialScreen.getInstance();
            empowerment.start();
            break;
         default:
            break;
         }

      }
   }
}
