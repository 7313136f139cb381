package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class AnimationOverlayRenderer implements ItemPainter {
   final GemPanel owner;

   AnimationOverlayRenderer(GemPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      // Plays only while a selected position is set, and (0,0) counts as none.
      if (this.owner.selectedX != 0 || this.owner.selectedY != 0) {
         if (this.owner.animation == null) {
            this.owner.animation = new LoopAnimation("/ani/ui/3002.ani");
         }

         // When draw returns false, the animation is dropped and the selected position cleared, so
         // it stops until the next selection.
         if (!this.owner.animation.draw(this.owner.selectedX - 5, this.owner.selectedY - 10)) {
            this.owner.animation = null;
            this.owner.selectedX = 0;
            this.owner.selectedY = 0;
         }

      }
   }
}
