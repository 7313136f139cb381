/*
 * Header row painter: draws the screen's questionView background, then the finished text outlined
 * and centred both ways within the row.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;

final class HeaderPainter implements ItemPainter {
    
    final QuestionScreen owner;
    
    HeaderPainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        owner.questionView.paintItem(renderer, x, y, width, height, selected, container);
        // The horizontal position comes from centerTextX measuring finishedText against the row
        // width, so longer text starts further left.
        renderer.drawOutlinedText(
                owner.finishedText,
                15607044,
                16777215,
                FrameRenderer.centerTextX(renderer, owner.finishedText, x, width),
                FrameRenderer.centerTextY(renderer, y, height),
                Alignment.LEFT
        );
    }

}
