/*
 * Paints one challenge slot from the StageReward at its index in ChallengeState. It draws the
 * shared stage image, plain or, when the button's state is 1, stretched 10 pixels past each edge,
 * then one line of text centred near the bottom edge. Unlocked slots show a difficulty number.
 * Painting also gives the reward a title on the first pass, and RewardDialog later receives that
 * reward.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class ChallengeSlotPainter implements ButtonPainter {
   final ChallengeWindow outer;
   private final int index;
   /**
    * Panel title, used as the prefix of the reward's title.
    */
   private final String title;

   ChallengeSlotPainter(ChallengeWindow outer, int index, String title) {
      this.outer = outer;
      this.index = index;
      this.title = title;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
      // Slots past the end of the challenge list paint nothing, so an empty list leaves every slot
      // blank.
      if(this.index <= ChallengeState.getInstance().getChallenges().size() - 1) {
         StageReward reward = (StageReward)ChallengeState.getInstance().getChallenges().elementAt(this.index);
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize24);
         int difficulty;
         // Stages above the player's level are drawn greyed out with the required level.
         if(reward.getLevelRequired() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            // The stage image is one texture shared by every slot, so grey is switched off again
            // right after drawing; leaving it on would grey the slots painted next.
            this.outer.stageImage.setGray(true);
            if(button.getState() == 1) {
               renderer.saveClip();
               // The clip is widened to the enlarged rectangle, or the 10-pixel overflow would be
               // cut at the slot's bounds; a 100x100 slot is drawn as 120x120 starting 10 pixels
               // up and left.
               renderer.setClip(x - 10, y - 10, width + 20, height + 20);
               renderer.drawRegion(this.outer.stageImage, x - 10, y - 10, width + 20, height + 20, 0, 0, this.outer.stageImage.getWidth(), this.outer.stageImage.getHeight());
               renderer.restoreClip();
            } else {
               renderer.drawImage(this.outer.stageImage, x, y);
            }

            this.outer.stageImage.setGray(false);
            Cursor levelText = ResourceCache.getInstance().loadPage("  " + (int)reward.getLevelRequired() + "\u7ea7  ");
            // The text baseline sits one line height above the slot's bottom edge.
            renderer.drawText(levelText, 16711680, 0, FrameRenderer.centerTextX(renderer, levelText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            // Difficulty runs 1 to 4 within each panel: index 6 gives 6 % 4 + 1 = 3.
            difficulty = this.index % 4 + 1;
            // Set only while still null, so the title is built on the first paint and kept for
            // later paints and taps.
            if(reward.getTitle() == null) {
               reward.setTitle(this.title + "  \u96be\u5ea6" + difficulty);
            }
         } else {
            if(button.getState() == 1) {
               renderer.saveClip();
               renderer.setClip(x - 10, y - 10, width + 20, height + 20);
               renderer.drawRegion(this.outer.stageImage, x - 10, y - 10, width + 20, height + 20, 0, 0, this.outer.stageImage.getWidth(), this.outer.stageImage.getHeight());
               renderer.restoreClip();
            } else {
               renderer.drawImage(this.outer.stageImage, x, y);
            }

            difficulty = this.index % 4 + 1;
            Cursor difficultyText = ResourceCache.getInstance().loadPage("\u96be\u5ea6" + difficulty);
            renderer.drawText(difficultyText, 65514, 0, FrameRenderer.centerTextX(renderer, difficultyText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            if(reward.getTitle() == null) {
               reward.setTitle(this.title + "  \u96be\u5ea6" + difficulty);
            }
         }

         // Restores the font saved above, since the renderer is shared with the rest of the
         // window's painting.
         renderer.setFont(oldFont);
      }

   }
}
