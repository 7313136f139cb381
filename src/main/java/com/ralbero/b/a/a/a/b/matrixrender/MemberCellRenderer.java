/*
 * Paints every cell of the team table, since TeamCreatePanel assigns this one painter to all four
 * columns. The stage counter picks which slice of the row background to draw, so cells must be
 * painted left to right, one row at a time. A null value leaves stage unchanged, so the next
 * non-null cell takes that column's slice.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class MemberCellRenderer
  implements ColumnCellPainter
{
  final TeamCreatePanel owner;
  // column of the row being painted, cycles from 1 to 4
  int stage;

  MemberCellRenderer(TeamCreatePanel panel)
  {
    this.owner = panel;
    this.stage = 1;
  }

  @Override
  public final void paintCell(Renderer renderer, Object value, int x, int y, int width, int height, boolean selected, int index)
  {
    if (value != null)
    {
      int sourceX = 0;
      int cellWidth = 131;
      // Slices of itemBgImage: 0 to 262 and 262 to 524 for the first two columns, 524 to 917 for
      // the third, and the image's last 131 pixels for the fourth. The first column is also
      // shifted 8 pixels right.
      switch (this.stage)
      {
      case 1:
        sourceX = 0;
        cellWidth = 262;
        x += 8;
        break;
      case 2:
        sourceX = 262;
        cellWidth = 262;
        break;
      case 3:
        sourceX = 524;
        cellWidth = 393;
        break;
      case 4:
        sourceX = this.owner.itemBgImage.getWidth() - 131;
        cellWidth = 131;
      }

      renderer.drawRegion(this.owner.itemBgImage, x, y + 10, cellWidth, 88, sourceX, 0, cellWidth, this.owner.itemBgImage.getHeight());
      Cursor text = (Cursor)value;
      Font savedFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize30);
      // The text is centred in the cell width. For a 200 wide cell and 60 wide text it starts at x
      // + 70, and that x includes the first column's shift.
      int textX = x + (width - renderer.getFont().stringWidth(text.getText())) / 2;
      int textY = (height - renderer.getFont().getLineHeight()) / 2 + y + 15;
      // The text "已满" gets the button background drawn dimmed and then undimmed again. "加入" gets
      // it undimmed. Any other text is drawn without a background.
      if (text.getText().equalsIgnoreCase("已满"))
      {
        this.owner.buttonBgImage.setDimmed(true);
        renderer.drawRegion(this.owner.buttonBgImage, x + 10, y + renderer.getFont().getLineHeight() / 2 + 8, 114, 55, 0, 0, this.owner.buttonBgImage.getWidth(), this.owner.buttonBgImage.getHeight());
        renderer.drawText(8355711, text, textX, textY);
        this.owner.buttonBgImage.setDimmed(false);
      }
      else if (text.getText().equalsIgnoreCase("加入"))
      {
        renderer.drawRegion(this.owner.buttonBgImage, x + 10, y + renderer.getFont().getLineHeight() / 2 + 8, 114, 55, 0, 0, this.owner.buttonBgImage.getWidth(), this.owner.buttonBgImage.getHeight());
        renderer.drawText(16776960, text, textX, textY);
      }
      else
      {
        renderer.drawText(16777215, text, textX, textY);
      }
      renderer.setFont(savedFont);
      // The counter wraps from 4 back to 1 so the next row starts at the first slice.
      this.stage += 1;
      if (this.stage == 5)
        this.stage = 1;
    }
  }
}
