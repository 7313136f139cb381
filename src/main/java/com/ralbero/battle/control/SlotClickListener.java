/*
 * Effect callbacks for the tutorial hotkey step, using the guide's variant as the slot index into
 * the hotkey bar. Drawing is handed to the guide's slot hint. When the effect ends, the slot is
 * readied, the step advanced and the hotkey phase reported to the guide's listener.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.platform.Renderer;

final class SlotClickListener implements EffectListener {
   final TutorialGuide owner;

   SlotClickListener(TutorialGuide tutorialGuide) {
	  this.owner = tutorialGuide;
   }

   @Override
   public final void onEnd(Effect effect) {
	  // Nothing happens while the slot holds no hotkey. The step does not advance and the callback is
	  // not fired.
	  if(HotkeyBar.getInstance().getSlots()[this.owner.variant].hotkey() > 0) {
		 // A slot that is not yet ready is made ready and active, while an already ready slot is
		 // left as it is.
		 if(!HotkeyBar.getInstance().getSlots()[this.owner.variant].isReady()) {
			HotkeyBar.getInstance().getSlots()[this.owner.variant].setReady(true);
			HotkeyBar.getInstance().getSlots()[this.owner.variant].setActive(true);
		 }

		 TutorialGuide.advanceHotkeyStep(this.owner);
		 if(this.owner.listener != null) {
			this.owner.listener.onStart(this.owner.hotkeyPhase);
		 }
	  }

   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
	  TutorialGuide.drawSlotHint(this.owner, renderer, x, y);
   }
}
