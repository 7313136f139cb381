/*
 * Forwards painting to the screen's timeText painter with the same bounds, forcing the selected
 * flag on and passing a null container.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class ResultDelegate implements ItemPainter {
    
    final QuestionScreen owner;
    
    ResultDelegate(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        owner.timeText.paintItem(renderer, x, y, width, height, true, null);
    }

}
