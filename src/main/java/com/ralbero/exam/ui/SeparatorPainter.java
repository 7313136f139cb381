/*
 * Draws the screen's chine image twice across a row: once 100 pixels in from the left, and once
 * starting 100 pixels before the right edge.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class SeparatorPainter implements ItemPainter {
    
    final QuestionScreen owner;
    
    SeparatorPainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawImage(owner.chineImage, x + 100, y);
        renderer.drawImage(owner.chineImage, x + width - 100, y);
    }

}
