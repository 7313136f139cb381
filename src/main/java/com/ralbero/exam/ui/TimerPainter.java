/*
 * Draws the exam progress summary label as text 240 pixels right of and 40 pixels below the item's
 * corner, limited to 270 pixels wide.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;

final class TimerPainter implements ItemPainter {
    
    final QuestionScreen owner;
    
    TimerPainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        // The label is read from the global exam state on every paint, so it follows progress
        // without holding a reference to it.
        renderer.drawText(
                15607044,
                ExamState.getInstance().getProgress().getSummaryLabel(),
                x + 240,
                y + 40,
                270,
                Alignment.LEFT
        );
    }

}
