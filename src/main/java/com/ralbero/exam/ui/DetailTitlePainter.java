/*
 * Title row painter: the screen's answerView painter draws the row background first, then the
 * activity text is drawn on top.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class DetailTitlePainter implements ItemPainter {
    
    final QuestionScreen owner;
    
    DetailTitlePainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        owner.answerView.paintItem(renderer, x, y, width, height, selected, container);
        // The label is indented 40 pixels and vertically centred in the row.
        renderer.drawLabel(16777215, owner.activityText, x + 40, FrameRenderer.centerTextY(renderer, y, height));
    }


}
