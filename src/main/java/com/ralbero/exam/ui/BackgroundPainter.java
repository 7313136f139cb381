/*
 * Paints an item's decoration: the screen's chine image near both edges and, once the countdown
 * has run out, a success or error image chosen by whether exam progress is finished.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class BackgroundPainter implements ItemPainter {
    
    final QuestionScreen owner;
    private final CountdownState question;
    
    BackgroundPainter(QuestionScreen screen, CountdownState state) {
        owner = screen;
        question = state;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawImage(owner.chineImage, x + 100, y);
        renderer.drawImage(owner.chineImage, x + width - 100, y);
        // The result image goes 500 pixels right of and 200 pixels below the item's origin.
        x = x + 500;
        y = y + 200;
        // While seconds remain, only the two chine images are drawn.
        if (question.getSecondsLeft() <= 0) {
            if (ExamState.getInstance().getProgress().isFinished()) {
                renderer.drawImage(owner.optionSuccessImage, x, y);
            } else {
                renderer.drawImage(owner.optionErrorImage, x, y);
            }
        }
    }

}
