/*
 * Listener for the effect that ItemOpener starts. Each draw callback paints the carried
 * ActivityItem's card at scale 100. The effect is ended on the first move callback, or when
 * drawing throws.
 */
package com.ralbero.reward.ui;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Renderer;

final class ItemPopupListener implements EffectListener {
   final ItemOpener opener;
   private final MoveEffect effect;

   ItemPopupListener(ItemOpener opener, MoveEffect effect) {
      this.opener = opener;
      this.effect = effect;
   }

   @Override
   public final void onEnd(Effect source) {
   }

   @Override
   public final void onMove(Effect source, int x, int y) {
      this.effect.onEnd();
   }

   @Override
   public final void onDraw(Effect source, Renderer renderer, int x, int y) {
      // An effect without data draws nothing.
      if (source.getData() != null) {
         ActivityItem item = (ActivityItem)source.getData();

         try {
            item.getModel().drawCardScaled(renderer, x, y, false, 100);
         } catch (Exception e) {
            this.effect.onEnd();
         }
      }
   }
}
