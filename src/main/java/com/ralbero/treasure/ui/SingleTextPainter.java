/*
 * Draws only the unlock text for a TreasurePanel field, right-aligned in the 20-size font. The box
 * starts 10 below the field top, is 26 narrower than the field and is 100 high. The name and
 * product cursors and the remaining arguments are ignored.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class SingleTextPainter implements TextFieldPainter {
  final TreasurePanel owner;
  
  SingleTextPainter (TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void paintTextField(Renderer renderer, Texture texture,
				Cursor nameText, int namePadX, Cursor unlockText,
				int unlockPadX, Cursor productText,
				int productPadX, int x, int y, int width, int height,
				Alignment alignment, boolean bool) {
    renderer.setFont(GameResources.fontSize20);
    y += 10;
    renderer.drawTextInRegion(15395562, unlockText, Rect.obtainAt(x, y, width - 26, 100),
			    Alignment.RIGHT);
  }
}
