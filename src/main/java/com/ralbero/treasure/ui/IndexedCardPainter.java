/*
 * Paints a button whose user data is a TreasureSlot by handing it to the slot's drawSlot, along
 * with the panel's item icon at the index fixed at construction. A button with no data is left
 * blank.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class IndexedCardPainter implements ButtonPainter {
  private final int index;
  final TreasurePanel owner;

  IndexedCardPainter(TreasurePanel panel, int i) {
    owner = panel;
    index = i;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor cursor, int x,
				int y, int width, int height, boolean pressed,
				Object slotData, ActionButton actionbutton) {
    if (slotData != null)
      ((TreasureSlot) slotData).drawSlot(renderer, x, y, width, height,
					      owner.itemIcons[index]);
  }
}
