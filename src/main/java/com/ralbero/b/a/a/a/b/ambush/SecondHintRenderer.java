/*
 * Paints GameState's message into the owning BattleInfoWindow's shared label and draws it
 * left-aligned, 15 px below the top of the area.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SecondHintRenderer implements ItemPainter {
   final BattleInfoWindow owner;

   SecondHintRenderer(BattleInfoWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      // The label is shared with FirstHintRenderer, so the text is set on every paint, right
      // before drawing.
      this.owner.label.setText(GameState.getInstance().message);
      renderer.drawAlignedText(16777215, this.owner.label, x, y + 15, width, Alignment.LEFT);
   }
}
