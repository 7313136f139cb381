package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Paints the war countdown window: a backdrop, a centred title, and, once a player is set, two
 * side-by-side panels for the local player and the other player.
 */
final class PlayerRowPainter implements WindowFramePainter {
   final WarCountdownDialog dialog;

   PlayerRowPainter(WarCountdownDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor text, int x, int y, int width, int height, byte flags) {
      // The dialog's setup routine runs on every paint where needsInit is false.
      if(!this.dialog.needsInit) {
         WarCountdownDialog.access$1100(this.dialog);
      }

      // The fill goes first so that the background image and the text are drawn over it.
      renderer.fillRect(268435455, x, y, width, height);
      renderer.drawImage(this.dialog.bgImage, x, y);
      // The title is centred horizontally, and its baseline sits one font ascent above the bottom
      // edge.
      renderer.drawText(this.dialog.titleText, 16711935, 0, FrameRenderer.centerTextX(renderer, this.dialog.titleText, x, width), y + height - renderer.getFont().getAscent(), Alignment.LEFT);
      if(this.dialog.player != null) {
         Font previousFont = renderer.getFont();
         // The larger font applies only to the two panels and is put back at the end of this
         // branch.
         renderer.setFont(GameResources.fontSize22);

         // own panel on the left
         int leftX = x + (width - (this.dialog.panelImage.getWidth() * 2 + this.dialog.scrollThumb.getWidth() + 10)) / 2;
         int panelY = y + (height - this.dialog.panelImage.getHeight()) / 2;
         renderer.drawImage(this.dialog.panelImage, leftX, panelY);
         // The icon is scaled into the frame, inset 1px on each side. The frame is drawn after it
         // so its border overlaps the icon's edge.
         renderer.drawImage(this.dialog.defaultIcon, leftX + 11, panelY + (this.dialog.panelImage.getHeight() - this.dialog.frame.getHeight()) / 2 + 1, this.dialog.frame.getWidth() - 2, this.dialog.frame.getHeight() - 2, 0, 0, this.dialog.defaultIcon.getWidth(), this.dialog.defaultIcon.getHeight());
         renderer.drawImage(this.dialog.frame, leftX + 10, panelY + (this.dialog.panelImage.getHeight() - this.dialog.frame.getHeight()) / 2);
         // The two text lines form a block two ascents tall, centred on the panel and pushed 10px
         // down.
         renderer.drawText(GameManager.getInstance().getStage().getPlayer().getNameText(), 16776960, 0, leftX + 15 + this.dialog.frame.getWidth(), panelY + (this.dialog.panelImage.getHeight() - renderer.getFont().getAscent() * 2) / 2 + 10, Alignment.LEFT);
         Cursor subtitle = this.dialog.subtitle;
         int ownTextX = leftX + 15 + this.dialog.frame.getWidth();
         int ownTextY = panelY + (this.dialog.panelImage.getHeight() - renderer.getFont().getAscent() * 2) / 2 + 10;
         renderer.drawText(subtitle, 16776960, 0, ownTextX, renderer.getFont().getAscent() + ownTextY, Alignment.LEFT);
         int middleX = leftX + this.dialog.panelImage.getWidth() + 5;
         renderer.drawImage(this.dialog.scrollThumb, middleX, panelY + this.dialog.panelImage.getHeight() - this.dialog.scrollThumb.getHeight());

         // other player's panel on the right
         int rightX = middleX + (5 + this.dialog.scrollThumb.getWidth());
         renderer.drawImage(this.dialog.panelImage, rightX, panelY);
         // The icon is null until a non-zero camp has been set, so the right panel may show only
         // the frame.
         if(this.dialog.player.getIcon() != null) {
            renderer.drawImage(this.dialog.player.getIcon(), rightX + 11, panelY + (this.dialog.panelImage.getHeight() - this.dialog.frame.getHeight()) / 2 + 1, this.dialog.frame.getWidth() - 2, this.dialog.frame.getHeight() - 2, 0, 0, this.dialog.player.getIcon().getWidth(), this.dialog.player.getIcon().getHeight());
         }

         renderer.drawImage(this.dialog.frame, rightX + 10, panelY + (this.dialog.panelImage.getHeight() - this.dialog.frame.getHeight()) / 2);
         renderer.drawText(this.dialog.player.getNameText(), 9454640, 0, rightX + 15 + this.dialog.frame.getWidth(), panelY + (this.dialog.panelImage.getHeight() - renderer.getFont().getAscent() * 2) / 2 + 10, Alignment.LEFT);
         Cursor levelText = this.dialog.player.getLevelText();
         int otherTextX = rightX + 15 + this.dialog.frame.getWidth();
         int otherTextY = panelY + (this.dialog.panelImage.getHeight() - renderer.getFont().getAscent() * 2) / 2 + 10;
         renderer.drawText(levelText, 9454640, 0, otherTextX, otherTextY + renderer.getFont().getAscent(), Alignment.LEFT);
         renderer.setFont(previousFont);
      }

   }
}
