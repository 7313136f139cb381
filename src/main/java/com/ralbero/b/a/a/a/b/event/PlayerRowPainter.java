/*
 * Paints the war-countdown dialog's frame. It advances the dialog's countdown until the entered
 * flag is set, fills the frame, and draws the background and the countdown title. When the dialog
 * has an info record, it also lays out two player panels on either side of the vsImage texture.
 * The painter reads the dialog's textures, text cursors, info and entered fields directly. The
 * left panel uses the dialog's headIcon, the level text from GameManager's player stats and the
 * dialog's levelText. The right panel uses the info's icon, name and level.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class PlayerRowPainter implements WindowFramePainter {
   final WarCountdownDialog dialog;

   PlayerRowPainter(WarCountdownDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor text, int x, int y, int width, int height, byte flags) {
      // The countdown ticks on every paint until the dialog has asked to enter.
      if(!this.dialog.entered) {
         WarCountdownDialog.tickCountdown(this.dialog);
      }

      // The fill comes first so that every image and text drawn after it sits on top.
      renderer.fillRect(268435455, x, y, width, height);
      renderer.drawImage(this.dialog.alertBg, x, y);
      // The title is centred horizontally, and its baseline sits one line height above the bottom
      // edge.
      renderer.drawText(this.dialog.countdownText, 16711935, 0, FrameRenderer.centerTextX(renderer, this.dialog.countdownText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
      if(this.dialog.info != null) {
         // The current font is saved here and restored at the end of the block, so later painting
         // is not left at size 22.
         Font previousFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize22);

         // own panel on the left
         int leftX = x + (width - (this.dialog.playerBg.getWidth() * 2 + this.dialog.vsImage.getWidth() + 10)) / 2;
         int panelY = y + (height - this.dialog.playerBg.getHeight()) / 2;
         renderer.drawImage(this.dialog.playerBg, leftX, panelY);
         // The head icon is scaled from its full size to the border size minus 2 and placed 1px
         // inside it. The border drawn next overlays the icon's edge.
         renderer.drawImage(this.dialog.headIcon, leftX + 11, panelY + (this.dialog.playerBg.getHeight() - this.dialog.iconBorder.getHeight()) / 2 + 1, this.dialog.iconBorder.getWidth() - 2, this.dialog.iconBorder.getHeight() - 2, 0, 0, this.dialog.headIcon.getWidth(), this.dialog.headIcon.getHeight());
         renderer.drawImage(this.dialog.iconBorder, leftX + 10, panelY + (this.dialog.playerBg.getHeight() - this.dialog.iconBorder.getHeight()) / 2);
         // The two text lines form a block two line heights tall, centred on the panel and pushed 10px
         // down.
         renderer.drawText(GameManager.getInstance().getPlayerStats().getPlayer().getLevelText(), 16776960, 0, leftX + 15 + this.dialog.iconBorder.getWidth(), panelY + (this.dialog.playerBg.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + 10, Alignment.LEFT);
         Cursor subtitle = this.dialog.levelText;
         int ownTextX = leftX + 15 + this.dialog.iconBorder.getWidth();
         int ownTextY = panelY + (this.dialog.playerBg.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + 10;
         // The second line sits one line height below the first.
         renderer.drawText(subtitle, 16776960, 0, ownTextX, renderer.getFont().getLineHeight() + ownTextY, Alignment.LEFT);
         int middleX = leftX + this.dialog.playerBg.getWidth() + 5;
         // vsImage is bottom-aligned with the panels.
         renderer.drawImage(this.dialog.vsImage, middleX, panelY + this.dialog.playerBg.getHeight() - this.dialog.vsImage.getHeight());

         // other player's panel on the right
         int rightX = middleX + (5 + this.dialog.vsImage.getWidth());
         renderer.drawImage(this.dialog.playerBg, rightX, panelY);
         // The icon is skipped while the info has none, for example when the camp was 0, but the
         // border is still drawn.
         if(this.dialog.info.getIcon() != null) {
            renderer.drawImage(this.dialog.info.getIcon(), rightX + 11, panelY + (this.dialog.playerBg.getHeight() - this.dialog.iconBorder.getHeight()) / 2 + 1, this.dialog.iconBorder.getWidth() - 2, this.dialog.iconBorder.getHeight() - 2, 0, 0, this.dialog.info.getIcon().getWidth(), this.dialog.info.getIcon().getHeight());
         }

         renderer.drawImage(this.dialog.iconBorder, rightX + 10, panelY + (this.dialog.playerBg.getHeight() - this.dialog.iconBorder.getHeight()) / 2);
         renderer.drawText(this.dialog.info.getNameText(), 9454640, 0, rightX + 15 + this.dialog.iconBorder.getWidth(), panelY + (this.dialog.playerBg.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + 10, Alignment.LEFT);
         Cursor levelText = this.dialog.info.getLevelText();
         int otherTextX = rightX + 15 + this.dialog.iconBorder.getWidth();
         int otherTextY = panelY + (this.dialog.playerBg.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + 10;
         renderer.drawText(levelText, 9454640, 0, otherTextX, otherTextY + renderer.getFont().getLineHeight(), Alignment.LEFT);
         renderer.setFont(previousFont);
      }

   }
}
