/*
 * Draws two right-aligned text blocks for a TreasurePanel field in the 20-size font. The unlock
 * text goes in a 150-high box, and the name text goes in a 50-high box further down. Both boxes
 * are 26 narrower than the field and begin 10 below its top. The product cursor, texture and
 * alignment arguments are unused.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class DetailTextPainter implements TextFieldPainter {
  final TreasurePanel owner;
  
  DetailTextPainter (TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void paintTextField(Renderer renderer, Texture texture,
				Cursor nameText, int namePadX, Cursor unlockText,
				int unlockPadX, Cursor productText, int productPadX,
				int x, int y, int width, int height,
				Alignment alignment, boolean bool) {
    renderer.setFont(GameResources.fontSize20);
    y += 10;
    renderer.drawTextInRegion(15395562, unlockText, Rect.obtainAt(x, y, width - 26, 150),
			    Alignment.RIGHT);
    // The name box starts 10 plus four line heights below the unlock box top; line height 20 puts it 90
    // lower.
    renderer.drawTextInRegion(15395562, nameText,
			    Rect.obtainAt(x, y + 10 + 4 * renderer.getFont().getLineHeight(),
          width - 26, 50), Alignment.RIGHT);
  }
}
