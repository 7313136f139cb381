/*
 * Info panel painter that draws the screen's score background and, over it, two lines of progress
 * text: the index label, with the score label below it.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class InfoPanelPainter implements ItemPainter {
    
    final QuestionScreen owner;
    
    InfoPanelPainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawImage(owner.scoreBackground, x, y);

        // Text is placed 150 pixels right of and 30 pixels below the panel's corner.
        x = x + 150;
        y = y + 30;
        
        ProgressState progress = ExamState.getInstance().getProgress();
        // A score of -1 leaves only the background; any other value, zero included, draws both
        // labels.
        if (progress.getScore() != -1) {
            Font font = renderer.getFont();
            // The caller's font is saved and restored afterwards so later painters don't keep
            // drawing at size 22.
            renderer.setFont(GameResources.fontSize22);
            renderer.drawOutlinedText(
                    progress.getIndexLabel(),
                    16777215, 
                    0,
                    x, 
                    y,
                    Alignment.LEFT
            );
            // The second line sits one line height of the size-22 font below the first.
            renderer.drawOutlinedText(
                    progress.getScoreLabel(),
                    16777215,
                    0, 
                    x, 
                    y + renderer.getFont().getLineHeight(),
                    Alignment.LEFT
            );
            renderer.setFont(font);
        }
        
    }
}
