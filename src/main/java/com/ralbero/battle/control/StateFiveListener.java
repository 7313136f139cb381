/*
 * Effect callbacks that draw the guide's auto image at the effect's position. When the effect
 * ends, they set the guide's state to 5 before passing it to the listener's onStop, when a
 * listener is set.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class StateFiveListener implements EffectListener {
   final TutorialGuide owner;

   StateFiveListener(TutorialGuide tutorialGuide) {
	  this.owner = tutorialGuide;
   }

   @Override
   public final void onEnd(Effect effect) {
	  this.owner.backcityState = 5;
	  if(this.owner.listener != null) {
		 this.owner.listener.onStop(this.owner.backcityState);
	  }

   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
	  renderer.drawImage(this.owner.autoImage, x, y);
   }
}
