/*
 * Paints the refresh button from ChallengeState's daily reset count and limit, choosing between
 * the skin's default button look and a text notice drawn in the fontSize18 font.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;

final class ResetLimitPainter implements ButtonPainter {
   final ChallengeWindow outer;

   ResetLimitPainter(ChallengeWindow outer) {
      this.outer = outer;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
      // Once the daily reset limit is reached a notice replaces the button.
      if(ChallengeState.getInstance().getDailyResetCount() >= ChallengeState.getInstance().getDailyResetLimit()) {
         // The limit is read on every paint so the notice shows the current value; a count of 0
         // against a limit of 0 already shows it.
         Cursor notice = ResourceCache.getInstance().loadPage("\u4eca\u65e5\u91cd\u7f6e\u6b21\u6570\u5df2\u8fbe" + ChallengeState.getInstance().getDailyResetLimit() + "\u6b21\u4e0a\u9650)");
         renderer.saveClip();
         // The clip is opened to the whole screen so the notice, which can be wider than the
         // 160-pixel button, is not cut off.
         renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize18);
         renderer.drawText(notice, 16711680, 0, x, FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
         renderer.setFont(oldFont);
         renderer.restoreClip();
      } else {
         // Passes every argument through unchanged, so the default skin draws the text and pressed
         // state as it would for any other button.
         SkinRegistry.getInstance().getButtonPainter().paintButton(renderer, text, x, y, width, height, pressed, data, button);
      }

   }
}
