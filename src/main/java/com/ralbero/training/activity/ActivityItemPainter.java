/*
 * Draws one activity button. It centers the icon, grayed when locked, then draws either the
 * unlock-level label in large type or the level, remaining-count and hint labels stacked in small
 * type. Last, it stretches the panel's frame texture over the whole button.
 */
package com.ralbero.training.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class ActivityItemPainter implements ButtonPainter {
   final TrainingPanel panel;
   private final ActivityEntry activity;
   /**
    * This is fixed when buildActivityList creates the painter and controls only the graying. The
    * text branch below rechecks the live player level on every paint.
    */
   private final boolean locked;

   ActivityItemPainter(TrainingPanel panel, ActivityEntry activity, boolean locked) {
      this.panel = panel;
      this.activity = activity;
      this.locked = locked;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor cursor, int drawX, int drawY, int width, int height, boolean enabled, Object ctx, ActionButton button) {
      if (this.activity.getIcon() != null) {
         // locked activities are drawn grayed out
         if (this.locked) this.activity.getIcon().setGray(true);
         renderer.drawImage(this.activity.getIcon(), (width - this.activity.getIcon().getWidth()) / 2 + drawX, (height - this.activity.getIcon().getHeight()) / 2 + drawY + 10);
         if (this.locked) this.activity.getIcon().setGray(false);
         // The text block starts 138 pixels above the button's bottom edge and moves down by one
         // large-font line before the first label.
         int lineHeight = drawY + height - 168 + 30;
         int leftPad = 50;
         int layoutDy = drawX + leftPad;
         Font originalFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize30);
         lineHeight += renderer.getFont().getLineHeight();
         // When locked, only the level label is drawn, centered across the button width.
         if (this.activity.getLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            renderer.setFont(GameResources.fontSize30);
            renderer.drawText(this.activity.getLevelLabel(), 16711680, 0, FrameRenderer.centerTextX(renderer, this.activity.getLevelLabel(), drawX, width), lineHeight, Alignment.LEFT);
         } else {
            // When unlocked, three labels are left-aligned 50 pixels in, each one line of the
            // 18-size font below the previous one.
            renderer.setFont(GameResources.fontSize18);
            renderer.drawText(this.activity.getLevelLabel(), 16777215, 0, layoutDy, lineHeight, Alignment.LEFT);
            lineHeight += renderer.getFont().getLineHeight();
            renderer.drawText(this.activity.getRemainingLabel(), 16776960, 0, layoutDy, lineHeight, Alignment.LEFT);
            lineHeight += renderer.getFont().getLineHeight();
            renderer.drawText(this.activity.getHintLabel(), 16776960, 0, layoutDy, lineHeight, Alignment.LEFT);
         }

         renderer.setFont(originalFont);
      }

      // The frame is drawn last and outside the icon check, so it appears even when the entry has
      // no icon.
      renderer.drawImage(this.panel.frameImage, drawX, drawY + 10, width, height, 0, 0, this.panel.frameImage.getWidth(), this.panel.frameImage.getHeight());
   }
}
