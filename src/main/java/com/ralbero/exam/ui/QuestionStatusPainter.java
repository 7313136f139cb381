/*
 * Paints the question status area over the screen's questionView background. While the countdown
 * is active, it shows the question text at the top left and, near the bottom right, either the
 * time label or the wait label. When the countdown is inactive, it shows the exam progress title
 * instead.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

/**
 * QuestionStatusPainter
 * 
 * Question status painter.
 *
 */

final class QuestionStatusPainter implements ItemPainter {
    
    final QuestionScreen owner;
    private final CountdownState question;
    
    QuestionStatusPainter(QuestionScreen screen, CountdownState state) {
        owner = screen;
        question = state;
    }

    @Override
    public void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        owner.questionView.paintItem(renderer, x, y, width, height, selected, container);
        Font originalFont = renderer.getFont();
        // The size-35 font applies to all text here, and the original font is restored at the end.
        renderer.setFont(GameResources.fontSize35);
        int posX = x + 10;
        int posY = y + 20;
        if (question.isActive()) {
            renderer.drawText(16777215, question.getTextLabel(), posX, posY, width - 80, Alignment.LEFT);
            // The timer text moves to 60 pixels above the bottom and 250 pixels in from the right
            // edge.
            posY = y + height - 60;
            posX = x + width - 250;
            if (question.getSecondsLeft() > 0) {
                renderer.drawText(15607044, question.getTimeLabel(), posX, posY, width - 80, Alignment.LEFT);
            } else {
                renderer.drawText(15607044, question.getWaitLabel(), posX, posY, width - 80, Alignment.LEFT);
                // Once time is up and answering is allowed, painting itself lays out the pending
                // panel, so this repeats on every repaint while that state lasts.
                if (question.canAnswer()) {
                    QuestionScreen.layoutPendingPanel(owner);
                }
            }
        } else {
            renderer.drawText(65535, ExamState.getInstance().getProgress().getTitleLabel(), posX, posY, width - 80, Alignment.LEFT);
        }
        renderer.setFont(originalFont);
    }

}
