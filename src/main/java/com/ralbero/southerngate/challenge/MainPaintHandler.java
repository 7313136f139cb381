/*
 * Paints the challenge window each frame. The header renderer draws the frame; then, only in the
 * foreground state, come the mirrored title bar and title text, followed by the info strip, panels
 * and cooldown strip through ChallengeWindow's static helpers. The panels are built on the first
 * such frame, so none of them exist until the window first reaches the foreground.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.e.render.WindowFramePainter;

final class MainPaintHandler implements WindowFramePainter {
   final ChallengeWindow outer;

   MainPaintHandler(ChallengeWindow outer) {
      this.outer = outer;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor text, int x, int y, int width, int height, byte style) {
      this.outer.renderer2.paintWindowFrame(renderer, text, x, y, width, height, style);
      if(this.outer.state == Window.WINDOW_STATE_FOREGROUND) {
         renderer.saveClip();
         // The clip is widened to the full screen because the title is drawn 40 pixels above the
         // window's top edge.
         renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         // Puts the title image's right edge on the window's horizontal centre.
         int titleX = width / 2 + x - this.outer.titleImage.getWidth();
         int titleY = y - 40;
         renderer.drawImage(this.outer.titleImage, titleX, titleY);
         // The right half of the title bar is the left half drawn mirrored.
         int mirroredX = titleX + this.outer.titleImage.getWidth() * 2;
         renderer.drawRegion(this.outer.titleImage, mirroredX, titleY, -this.outer.titleImage.getWidth(), this.outer.titleImage.getHeight(), 0, 0, this.outer.titleImage.getWidth(), this.outer.titleImage.getHeight());
         Cursor title = ResourceCache.getInstance().loadPage("\u5357\u5929\u95e8");
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize40);
         renderer.drawText(title, 16762368, 0, FrameRenderer.centerTextX(renderer, title, x, width), titleY + 35, Alignment.LEFT);
         renderer.setFont(oldFont);
         renderer.restoreClip();
         // Content is inset 15 pixels on each side. Vertically, the info strip sits at y+70 (70
         // high), the panels at y+145 (275 high, ending at y+420) and the cooldown strip at y+425
         // (135 high, ending at y+560) inside the 570-pixel window.
         int contentX = x + 15;
         int contentWidth = width - 30;
         ChallengeWindow.drawChallengeInfo(this.outer, renderer, contentX, y + 70, contentWidth);
         int panelsY = y + 145;
         if(!this.outer.panelsBuilt) {
            // Passed as offsets from the window origin, 15 and 145, because the panels are added
            // as child containers rather than drawn here.
            ChallengeWindow.buildPanels(this.outer, contentX - x, panelsY - y);
            ChallengeWindow.markPanelsBuilt(this.outer);
         }

         int cooldownY = y + 425;
         ChallengeWindow.drawCooldownInfo(this.outer, renderer, contentX, cooldownY, contentWidth);
      }

   }
}
