/*
 * Paints one column's cells in the guild table. On the selected row it first draws a stretched
 * background: one texture for column 0 (shifted 2 px right), one for column 5 (10 px narrower) and
 * one for the rest. It then draws the cell's label centred horizontally in white with the 24-size
 * font.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

/**
 * 公会列表单元格绘制器。绘制公会的各列信息：排名、公会名、会长、等级、人数、公会战力值。
 * 选中时显示对应列的背景。
 */
final class GuildRowPainter implements ColumnCellPainter {

    /**
     * rebuildContent sets this to the column index 0 to 5, and it decides which background is
     * drawn.
     */
    private final int row;
    final GuildListWindow owner;

    GuildRowPainter(GuildListWindow owner, int row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public final void paintCell(Renderer renderer, Object data, int x, int y, int w, int h, boolean selected, int rowIdx) {
        // 选中行背景
        if (owner.selectedIndex == rowIdx) {
            if (row == 0) {
                renderer.drawScaledImage(owner.listBgTop, x + 2, y, w, h, 0, 0, owner.listBgTop.getWidth(), owner.listBgTop.getHeight());
            } else if (row == 5) {
                renderer.drawScaledImage(owner.listBgMiddle, x, y, w - 10, h, 0, 0, owner.listBgMiddle.getWidth(), owner.listBgMiddle.getHeight());
            } else {
                renderer.drawScaledImage(owner.listBgBottom, x, y, w, h, 0, 0, owner.listBgBottom.getWidth(), owner.listBgBottom.getHeight());
            }
        }
        // The cell data must be a Cursor; any other type fails the cast.
        Cursor label = (Cursor) data;
        renderer.setFont(GameResources.fontSize24);
        int offset = 9;
        // Centred in the cell and shifted 9 lower: y + 9 + (65 - line height) / 2 with the 65-pixel row
        // height.
        renderer.drawText(0xFFFFFF, label, (w - renderer.getFont().measureText(label.toString())) / 2 + x,
            (y + offset) + (h - renderer.getFont().getLineHeight()) / 2);
    }
}
