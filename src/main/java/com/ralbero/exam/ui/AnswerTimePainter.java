/*
 * Item painter that draws the countdown's wait label as a single line of text beside the item.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;

final class AnswerTimePainter implements ItemPainter {
    
    final QuestionScreen owner;
    private final CountdownState question;
    
    AnswerTimePainter(QuestionScreen screen, CountdownState state) {
        owner = screen;
        question = state;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        // Text starts 220 pixels right of x, is limited to 220 pixels wide, and sits 50 pixels
        // above the row's vertical text centre.
        renderer.drawText(15607044, question.getWaitLabel(), x + 220, FrameRenderer.centerTextY(renderer, y, height) -50, 220,  Alignment.LEFT);
    }

}
