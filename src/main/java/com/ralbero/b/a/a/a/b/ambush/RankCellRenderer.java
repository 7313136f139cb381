/*
 * Paints one cell of CrisisWindow's rank table with the cell's Cursor centred in
 * GameResources.fontSize24. The renderer's previous font is put back afterwards.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class RankCellRenderer implements ColumnCellPainter {
   final CrisisWindow owner;

   RankCellRenderer(CrisisWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintCell(Renderer renderer, Object item, int x, int y, int width, int height, boolean selected, int rowIndex) {
      // Null cells paint nothing.
      if(item != null) {
         Cursor text = (Cursor)item;
         // The font is saved and restored so other cells and later painting keep their own font;
         // line height is read after the switch, and the text sits 5 px below true centre.
         Font previousFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize24);
         renderer.drawText(16777215, text, x + (width - text.getWidth()) / 2, y + (height - renderer.getFont().getLineHeight()) / 2 + 5);
         renderer.setFont(previousFont);
      }

   }
}
