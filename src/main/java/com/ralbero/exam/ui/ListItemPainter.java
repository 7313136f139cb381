/*
 * Paints each answer option of a combo list as a 45-pixel row: the option text in a size-24 font,
 * coloured by highlight state, and a selected or unselected mark image from the screen at the
 * right.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

/**
 * Paints an answer option row with its selection mark.
 *
 */

final class ListItemPainter implements ComboItemPainter {
    
    final QuestionScreen owner;
    
    ListItemPainter(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public int getHeight() {
        // The same 45 is hard-coded in the painting code for centring, so both must change
        // together.
        return 45;
    }

    @Override
    public void paintComboItem(Renderer renderer, Object value, int x, int y, int width, boolean highlighted, int kind, boolean lockable) {
        Cursor cursor = (Cursor) value;
        // A null value paints nothing.
        if (cursor != null) {
            Font originalFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            if (highlighted) {
                renderer.drawLabel(65535, cursor, x, FrameRenderer.centerTextY(renderer, y, 45));
            } else {
                renderer.drawLabel(16777215, cursor, x, FrameRenderer.centerTextY(renderer, y, 45));
            }
            if (highlighted) {
                // The mark sits 50 pixels in from the row's right edge and is centred vertically;
                // for example, a 25-pixel-high image lands at y + 10.
                renderer.drawImage(owner.optionSelectImage, x + width - owner.optionSelectImage.getWidth() - 50,
                        (45 - owner.optionSelectImage.getHeight()) / 2 + y
                );
            } else {
                renderer.drawImage(owner.optionNoImage, x + width - owner.optionNoImage.getWidth() - 50,
                        (45 - owner.optionSelectImage.getHeight()) / 2 + y
                );
            }
            renderer.setFont(originalFont);
        }
    }

    @Override
    public int getWidth() {
        return 5;
    }

}
