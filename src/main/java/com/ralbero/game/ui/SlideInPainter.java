/*
 * Paints a ChoiceDialog's frame once per call and moves it through its opening animation by
 * writing the phase field it shares with the dialog. The growing width and height are kept between
 * calls, and the frame position worked out during the growth phases is reused once they finish.
 * ChoiceDialog supplies the frame drawing, the title and the buttons, which are added during one
 * phase.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

// Opens the dialog in phases: 1 grows the width, 5 grows the height, 2 to 4 draw the title text.
final class SlideInPainter implements WindowFramePainter {
   /**
    * Current animated size, starting at 0 and growing toward the dialog's width, then its height.
    */
   private int widthActual;
   private int heightActual;
   /**
    * Top-left corner, recomputed only in phases 1 and 5; later phases keep the last values even if
    * the area moves.
    */
   private int x;
   private int y;
   final ChoiceDialog panel;

   SlideInPainter(ChoiceDialog dialog) {
      this.panel = dialog;
      this.widthActual = 0;
      this.heightActual = 0;
      this.x = 0;
      this.y = 0;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor cursor, int left, int top, int areaWidth, int areaHeight, byte flags) {
      // Width grows by 150 per call after drawing, with height still 0. For a width of 400, the
      // frame is drawn at 0, 150, 300 and 450, and on that fourth call the width is clamped to 400
      // and phase 5 begins.
      if(this.panel.phase == 1) {
         this.x = (areaWidth - this.widthActual) / 2 + left;
         this.y = (areaHeight - this.heightActual) / 2 + top;
         ChoiceDialog.drawFrame(this.panel, renderer, this.x, this.y, this.widthActual, this.heightActual);
         if(this.widthActual < this.panel.getWidth()) {
            this.widthActual += 150;
         } else if(this.widthActual > this.panel.getWidth()) {
            this.widthActual = this.panel.getWidth();
         }

         if(this.widthActual == this.panel.getWidth()) {
            this.panel.phase = 5;
         }
      } else if(this.panel.phase == 5) {
         this.x = (areaWidth - this.widthActual) / 2 + left;
         this.y = (areaHeight - this.heightActual) / 2 + top;
         ChoiceDialog.drawFrame(this.panel, renderer, this.x, this.y, this.widthActual, this.heightActual);
         // Height grows by 50 per call in the same way, and phase 2 begins once it equals the
         // dialog height.
         if(this.heightActual < this.panel.getHeight()) {
            this.heightActual += 50;
         } else if(this.heightActual > this.panel.getHeight()) {
            this.heightActual = this.panel.getHeight();
         }

         if(this.heightActual == this.panel.getHeight()) {
            this.panel.phase = 2;
         }
      } else if(this.panel.phase == 2) {
         ChoiceDialog.drawFrame(this.panel, renderer, this.x, this.y, this.widthActual, this.heightActual);
         // The title label is created on first use, and phases 3 and 4 repeat the check so it
         // exists whichever phase runs first.
         if(this.panel.textLabel == null) {
            this.panel.textLabel = DefaultPlatform.getDefault().createText(this.panel.getTitle());
         }

         int textX = FrameRenderer.centerTextX(renderer, this.panel.textLabel, this.x, this.widthActual);
         // The title is placed at a fixed 100 pixels below the area top, not relative to the
         // frame's y.
         renderer.drawText(16777215, this.panel.textLabel, textX, top + 100);
         this.panel.phase = 3;
      } else if(this.panel.phase == 3) {
         ChoiceDialog.drawFrame(this.panel, renderer, this.x, this.y, this.widthActual, this.heightActual);
         if(this.panel.textLabel == null) {
            this.panel.textLabel = DefaultPlatform.getDefault().createText(this.panel.getTitle());
         }

         int textX = FrameRenderer.centerTextX(renderer, this.panel.textLabel, this.x, this.widthActual);
         renderer.drawText(16777215, this.panel.textLabel, textX, top + 100);
         // Phase 3 lasts exactly one call before moving to 4, so the buttons are added once per
         // pass through the animation.
         ChoiceDialog.addButtons(this.panel);
         this.panel.phase = 4;
      } else if(this.panel.phase == 4) {
         // Steady state: the frame and title are redrawn each call, while any phase value not
         // handled here draws nothing.
         ChoiceDialog.drawFrame(this.panel, renderer, this.x, this.y, this.widthActual, this.heightActual);
         if(this.panel.textLabel == null) {
            this.panel.textLabel = DefaultPlatform.getDefault().createText(this.panel.getTitle());
         }

         int textX = FrameRenderer.centerTextX(renderer, this.panel.textLabel, this.x, this.widthActual);
         renderer.drawText(16777215, this.panel.textLabel, textX, top + 100);
      }

   }
}
