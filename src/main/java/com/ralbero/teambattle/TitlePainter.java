/*
 * Paints the title row and drives the waiting counter from paint calls. Each paint at least one
 * second after the stored tick adds one second to the shared elapsed time. The status text from
 * MatchmakingState is drawn vertically centred in a larger font, and the caller's font is restored
 * afterwards.
 */
package com.ralbero.teambattle;

import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

import java.util.Date;

final class TitlePainter implements TextFieldPainter {
   TitlePainter(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void paintTextField(Renderer renderer, Texture background, Cursor firstText, int firstValue, Cursor secondText, int secondValue, Cursor thirdText, int thirdValue, int x, int y, int width, int height, Alignment alignment, boolean focused) {
      // Count the waiting time in seconds; after a minute an exit button appears
      Date now = new Date();
      if(this.owner.lastTickTime == null) {
         this.owner.lastTickTime = now;
      }

      if(now.getTime() - this.owner.lastTickTime.getTime() >= 1000L) {
         // Clearing the tick makes the next paint start a new step, so one paint adds at most one
         // second; e.g. a 2.5 s gap between paints still adds 1.
         this.owner.lastTickTime = null;
         MatchmakingState.getInstance().updateElapsedTime(MatchmakingState.getInstance().getElapsedSeconds() + 1);
         // Exact equality means the exit button is added once, on the paint where the counter
         // reaches 60.
         if(MatchmakingState.getInstance().getElapsedSeconds() == 60) {
            ActionButton exitButton = new ActionButton();
            exitButton.setText("退出");
            exitButton.setBounds(540, 10, 105, 65);
            exitButton.setHandler(new LeaveTeamConfirmAction(this.owner));
            this.owner.getContentArea().addChild(exitButton);
         }
      }

      Font previousFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize26);
      renderer.drawText(MatchmakingState.getInstance().getStatusText(), 16776960, 0, x, y + (height - renderer.getFont().getLineHeight()) / 2, Alignment.LEFT);
      renderer.setFont(previousFont);
   }

   final TeamBattleWindow owner;
}
