/*
 * Effect callbacks for one tutorial step. Each draw paints the hotkey panel background at the
 * effect's position. When the effect ends, a combo button is added first, then the guide's step is
 * closed.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class CloudTouchListener implements EffectListener {
   final TutorialGuide owner;

   CloudTouchListener(TutorialGuide tutorialGuide) {
	  this.owner = tutorialGuide;
   }

   @Override
   public final void onEnd(Effect effect) {
	  CloudScene.getInstance().addComboButton();
	  TutorialGuide.closeTutorialStep(this.owner);
   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
	  CloudScene.getInstance().drawBackground(renderer, x, y);
   }
}
