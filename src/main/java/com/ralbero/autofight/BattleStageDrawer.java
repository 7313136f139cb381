/*
 * Paints the end-of-fight reward row for the auto-fight panel, only while the owner is paused.
 * Each reward first fades in its frame, then draws its card and quality-coloured name, and holds
 * for owner.roundDelay ms before the next cell is drawn; any unfinished step returns early and
 * resumes on the next paint. After all rewards are shown it waits 300 ms and calls
 * appendRoundStrip if rounds remain, or waits 1000 ms and starts the tip dialog. In lastTick, 0
 * means the wait has not started and -1 means the follow-up has fired.
 */
package com.ralbero.autofight;

import com.ralbero.b.a.a.a.b.aq.listeners.StageData;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.widget.FadeController;

final class BattleStageDrawer implements ItemPainter {
   final AutoFightPanel owner;
   private final StageData stages;
   private long lastTick;
   private FadeController[] timers;
   private long[] startTimes;

   BattleStageDrawer(AutoFightPanel panel, StageData stageData) {
      this.owner = panel;
      this.stages = stageData;
      this.lastTick = 0L;
   }

   @Override
   public final void paintItem(Renderer r, int x, int y, int width, int height, boolean selected, Container container) {
      if(this.owner.paused) {
         // Both arrays are sized once from the item count at the first paused paint, so the item
         // list is expected to be final by then.
         if(this.timers == null) {
            this.timers = new FadeController[this.stages.getItems().size()];
            this.startTimes = new long[this.stages.getItems().size()];

            for(int i = 0; i < this.timers.length; ++i) {
               this.timers[i] = new FadeController(1000);
            }
         }

         int rowY = y + 10;
         int cellX = x + 165;

         // Reveal the rewards one after another, stopping while the current one is still fading in
         for(int index = 0; index < this.stages.getItems().size(); ++index) {
            // A true result means this frame is still fading in, so later cells are not drawn on
            // this paint.
            if(this.timers[index].drawFaded(r, this.owner.containerImage, cellX, rowY, 300)) {
               return;
            }

            ((RewardItem)this.stages.getItems().elementAt(index)).getDetail().drawCardScaled(r, cellX + (this.owner.containerImage.getWidth() - ((RewardItem)this.stages.getItems().elementAt(index)).getDetail().getIconWidth()) / 2, rowY + (this.owner.containerImage.getHeight() - ((RewardItem)this.stages.getItems().elementAt(index)).getDetail().getIconHeight()) / 2, false, 100);
            Font originalFont = r.getFont();
            r.setFont(GameResources.fontSize20);
            Cursor cursor = ((RewardItem)this.stages.getItems().elementAt(index)).getDetail().getNameText();
            // The name is coloured by quality, centred across the frame and placed one line height
            // above the frame bottom.
            r.drawText(cursor, GameDisplayUtils.getStatColor(((RewardItem)this.stages.getItems().elementAt(index)).getDetail().getQuality()), 0, FrameRenderer.centerTextX(r, cursor, cellX, this.owner.containerImage.getWidth()), rowY + this.owner.containerImage.getHeight() - r.getFont().getLineHeight(), Alignment.LEFT);
            r.setFont(originalFont);
            // The hold time starts on the first paint where this card is fully shown.
            if(this.startTimes[index] == 0L) {
               this.startTimes[index] = System.currentTimeMillis();
            }

            if(System.currentTimeMillis() - this.startTimes[index] < this.owner.roundDelay) {
               return;
            }

            // With a 100 pixel frame, cells fall at x + 165, x + 275, x + 385.
            cellX += 10 + this.owner.containerImage.getWidth();
         }

         if(this.owner.currentRound < this.owner.totalRounds) {
            // Once lastTick is -1 the next round strip has been requested, and later paints skip
            // this block.
            if(this.lastTick != -1L) {
               if(this.lastTick == 0L) {
                  this.lastTick = System.currentTimeMillis();
               }

               if(System.currentTimeMillis() - this.lastTick > 300L) {
                  this.owner.appendRoundStrip();
                  this.lastTick = -1L;
               }

               return;
            }
         } else if(this.lastTick != -1L) {
            if(this.lastTick == 0L) {
               this.lastTick = System.currentTimeMillis();
            }

            // Same 0 / -1 scheme as above, with a 1000 ms wait before the tip dialog starts.
            if(System.currentTimeMillis() - this.lastTick > 1000L) {
               AutoFightTipDialog.getInstance().start();
               this.lastTick = -1L;
               return;
            }
         }

      }
   }
}
