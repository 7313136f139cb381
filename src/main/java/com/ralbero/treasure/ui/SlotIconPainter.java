/*
 * Paints six line images around the button centre, one per slot, each turned a further 60 degrees
 * in the negative direction starting from 0. A slot whose slotOrder entry equals its own index
 * uses its lit image; any other uses its plain one.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class SlotIconPainter implements ButtonPainter {
  final TreasurePanel owner;
  
  SlotIconPainter(TreasurePanel panel) {
    owner = panel;
   }
  
  @Override
  public final void paintButton(Renderer renderer, Cursor var_cursor, int x,
				int y, int width, int height, boolean bool,
				Object object, ActionButton actionbutton) {
  int angle = 0;
  for (int index = 0; index <= 5; index++) {
    if (owner.slotOrder[index] != -1
	&& owner.slotOrder[index] == index)
      renderer.drawSpriteRotated(owner.lineLightImages[index], 226 + x, 200 + y,
			     width / 2 + x + 2, height / 2 + y,
			     angle);
    else
      renderer.drawSpriteRotated(owner.lineImages[index], 226 + x, 200 + y,
			     width / 2 + x + 2, height / 2 + y,
			     angle);
    // Angles run 0, -60 and so on down to -300, one per slot, covering a full turn.
    angle -= 60;
   }
 }
}
