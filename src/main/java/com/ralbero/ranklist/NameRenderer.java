/*
 * Paints the update-time field of a MyRankRow as one line in the 20-size font. The label cursor
 * goes at the left edge and the value cursor 5 pixels after the label's measured width, both at y
 * + 25.
 */
package com.ralbero.ranklist;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class NameRenderer implements TextFieldPainter {
   final MyRankRow window;

   NameRenderer(MyRankRow myRankRow) {
      this.window = myRankRow;
   }

   @Override
   public final void paintTextField(Renderer renderer, Texture texture, Cursor updateTimeCursor, int labelStyle, Cursor myUpdateTimeCursor, int valueStyle, Cursor extraCursor, int extraStyle, int x, int y, int width, int height, Alignment alignment, boolean focused) {
      renderer.setFont(GameResources.fontSize20);
      renderer.drawText(16777215, updateTimeCursor, x, y + 25);
      renderer.drawText(16777215, myUpdateTimeCursor, x + renderer.getFont().stringWidth(updateTimeCursor.toString()) + 5, y + 25);
   }
}
