/*
 * Handles a tap on one challenge slot. After a click sound it checks, in order, the running
 * cooldown, whether used challenges equal the maximum, and the player's level against the slot's
 * StageReward, and shows a floating message for the first check that fails. When every check
 * passes and the slot's index has a reward in ChallengeState, it opens the shared RewardDialog for
 * that reward.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChallengeSlotClickListener implements ActionButtonHandler {
   final ChallengeWindow outer;
   /**
    * Position in ChallengeState's challenge list; a slot whose index is at or beyond the list size
    * does nothing when tapped.
    */
   private final int index;

   ChallengeSlotClickListener(ChallengeWindow outer, int index) {
      this.outer = outer;
      this.index = index;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      if(ChallengeState.getInstance().getRemainingCooldown() > 0L) {
         (new FloatingText("\u5357\u5929\u95e8\u6b63\u5728\u51b7\u5374\u4e2d", 16711680, 0)).start();
      } else if(ChallengeState.getInstance().getUsedChallenges() == ChallengeState.getInstance().getMaxChallenges()) {
         (new FloatingText("\u4eca\u65e5\u6311\u6218\u6b21\u6570\u5df2\u7528\u5b8c", 16711680, 0)).start();
      } else if(this.index <= ChallengeState.getInstance().getChallenges().size() - 1) {
         StageReward reward = (StageReward)ChallengeState.getInstance().getChallenges().elementAt(this.index);
         if(reward.getLevelRequired() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            (new FloatingText("\u6240\u9009\u96be\u5ea6\u5c1a\u672a\u5f00\u653e", 16711680, 0)).start();
         } else {
            RewardDialog.getInstance().setRewards(reward);
            // Centres the dialog on the tapped slot: a slot at screen (100, 200) sized 140x115
            // centres it at (170, 257), using integer halves.
            RewardDialog.getInstance().setCenter(button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2);
            RewardDialog.getInstance().start();
         }
      }
   }
}
