/*
 * Column cell painter for the question screen's table, where each non-null cell value is a Cursor
 * text object handed to the renderer.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * CellPainter
 * 
 * Paints a cell's label in white, centred within the cell.
 */

final class CellPainter implements ColumnCellPainter {
    
    final QuestionScreen owner;
    
    CellPainter(QuestionScreen screen) {
        owner = screen;
    }
    
    @Override
    public final void paintCell(Renderer renderer, Object value, int x, int y, int width, int height, boolean selected, int kind) {
        // Empty cells arrive as null and stay blank; any other value must be a Cursor, or the cast
        // throws ClassCastException.
        if (value != null) {
            Cursor cursor = (Cursor) value;
            renderer.drawText(16777215, cursor, FrameRenderer.centerTextX(renderer, cursor, x, width), FrameRenderer.centerTextY(renderer, y, height), width, Alignment.LEFT);
        }
    }

}
