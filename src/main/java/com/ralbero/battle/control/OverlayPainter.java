/*
 * Effect callbacks for the joystick tutorial step. Each draw paints the guide's joystick base with
 * its knob centred on it. When the effect ends, the joystick phase is closed before the facade's
 * joystick is turned on.
 */
package com.ralbero.battle.control;

import com.ralbero.game.GameRegistry;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class OverlayPainter implements EffectListener {
   final TutorialGuide owner;

   OverlayPainter(TutorialGuide tutorialGuide) {
	  this.owner = tutorialGuide;
   }

   @Override
   public final void onEnd(Effect effect) {
	  TutorialGuide.finishJoystickPhase(this.owner);
	  GameRegistry.getInstance().getFacade().setJoystickEnabled(true);
   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
	  renderer.drawImage(this.owner.joystickBase, x, y);
	  // centre the knob on the base
	  int knobX = (this.owner.joystickBase.getWidth() - this.owner.joystickKnob.getWidth()) / 2;
	  // E.g. a 120-pixel base and a 50-pixel knob give an offset of (120 - 50) / 2 = 35 on each
	  // axis, rounded down for odd differences.
	  int knobY = (this.owner.joystickBase.getHeight() - this.owner.joystickKnob.getHeight()) / 2;
	  renderer.drawImage(this.owner.joystickKnob, knobX + x, knobY + y);
   }
}
