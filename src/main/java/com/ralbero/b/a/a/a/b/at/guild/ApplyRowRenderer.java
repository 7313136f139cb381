/*
 * Draws one cell of the application table: a highlight behind the row when it is selected or
 * select-all is on, then the cell's text centred. The parameters are used as they stand: x is the
 * left edge, indexX the top, indexY the width and indexW the height.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

/** * 

申请列表，行渲染器 */

final class ApplyRowRenderer implements ColumnCellPainter {
    
    final ApplyReviewPanel panel;
    
    ApplyRowRenderer(ApplyReviewPanel panel) {
    	super();
        this.panel = panel;
    }
    
    @Override
    public final void paintCell(Renderer renderer, Object obj, int x, int indexX, int indexY, int indexW, boolean selected, int index) {
        // index is used to look up panel.selected, so it must be below that array's length.
        if (panel.selected[index] || panel.selectAll) {
            renderer.drawRegion(panel.background9, x, indexX, indexY, indexW, 0, 0, panel.background9.getWidth(), panel.background9.getHeight());
        }
        if (obj != null) {
            renderer.setFont(GameResources.fontSize22);
            Cursor lab = (Cursor) obj;
            // The table's own selected flag picks colour 0xDA902D; otherwise the text is white.
            int paintSize = selected ? 0xDA902D : 0xffffff;
            renderer.drawText(paintSize, lab, (indexY - renderer.getFont().stringWidth(lab.toString())) / 2 + x, indexX + 9 + ((indexW - renderer.getFont().getLineHeight()) / 2));
        }
    }
}
