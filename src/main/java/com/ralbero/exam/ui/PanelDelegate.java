/*
 * Item painter that forwards painting to the screen's timeText painter with the same bounds,
 * always passing selected as true and a null container.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class PanelDelegate implements ItemPainter {
    
    final QuestionScreen owner;
    
    PanelDelegate(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean highlight, Container container) {
        owner.timeText.paintItem(renderer, x, y, width, height, true, null);
    }

}
