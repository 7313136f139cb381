/*
 * Frame painter that drives the elite guide's entrance animation by changing the dialog's phase,
 * panelHeight and portraitX on each paint, so its pace follows the frame rate. The panel grows up
 * from the bottom edge, then the portrait slides in from the left. Next the advice text appears
 * and showChoiceButtons runs on a single frame. After that phase 4 repaints the final layout. The
 * panel and portrait stay anchored to the bottom of the frame throughout.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class GuideSlideRenderer implements WindowFramePainter {

    final EliteTaskGuideDialog owner;

    GuideSlideRenderer(EliteTaskGuideDialog owner) {
        this.owner = owner;
        return;
    }

    // Phase 1 slides the panel up, phase 2 slides the portrait in, phase 3 shows the text and buttons once.
    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor label, int x, int y, int width, int height, byte style) {
        Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize35);
        if (this.owner.phase == 1) {
            this.owner.slidePanel.paintWindowFrame(renderer, null, x, ((y + height) - this.owner.panelHeight), width, this.owner.panelHeight, ((byte) 4));
            // Overshoot is clamped first and the phase changes only on a later frame where the
            // height equals 250; from 0 in steps of 50 the sixth frame switches to phase 2.
            if (this.owner.panelHeight >= 250) {
                if (this.owner.panelHeight > 250) {
                    this.owner.panelHeight = 250;
                } else if (this.owner.panelHeight == 250) {
                    this.owner.phase = 2;
                }
            } else {
                this.owner.panelHeight = (this.owner.panelHeight + 50);
            }
        } else if (this.owner.phase == 2) {
            this.owner.slidePanel.paintWindowFrame(renderer, null, x, ((y + height) - this.owner.panelHeight), width, this.owner.panelHeight, ((byte) 4));
            renderer.drawImage(this.owner.portrait, this.owner.portraitX, ((y + height) - this.owner.portrait.getHeight()));
            // A portrait width not divisible by 50 overshoots and is clamped a frame later, e.g.
            // -120 goes -70, -20, 30, then 0, then phase 3.
            if (this.owner.portraitX >= 0) {
                if (this.owner.portraitX > 0) {
                    this.owner.portraitX = 0;
                } else if (this.owner.portraitX == 0) {
                    this.owner.phase = 3;
                }
            } else {
                this.owner.portraitX = (this.owner.portraitX + 50);
            }
        } else if (this.owner.phase == 3) {
            this.owner.slidePanel.paintWindowFrame(renderer, null, x, ((y + height) - this.owner.panelHeight), width, this.owner.panelHeight, ((byte) 4));
            renderer.drawImage(this.owner.portrait, this.owner.portraitX, ((y + height) - this.owner.portrait.getHeight()));
            // Text starts 40 pixels below the panel's top edge and 50 pixels right of the
            // portrait, wrapped within width minus textX.
            int textY = ((y + height) - this.owner.panelHeight + 40);
            int textX = ((this.owner.portrait.getWidth() + x) + 50);
            renderer.drawText(16777215, this.owner.adviceText, textX, textY, (width - textX), Alignment.LEFT);
            // Phase advances before the buttons are added so they are added exactly once; phase 4
            // repeats the drawing without adding them.
            this.owner.phase = 4;
            EliteTaskGuideDialog.showChoiceButtons(this.owner);
        } else if (this.owner.phase == 4) {
            this.owner.slidePanel.paintWindowFrame(renderer, null, x, ((y + height) - this.owner.panelHeight), width, this.owner.panelHeight, ((byte) 4));
            renderer.drawImage(this.owner.portrait, this.owner.portraitX, ((y + height) - this.owner.portrait.getHeight()));
            int textY = ((y + height) - this.owner.panelHeight + 40);
            int textX = ((this.owner.portrait.getWidth() + x) + 50);
            renderer.drawText(16777215, this.owner.adviceText, textX, textY, (width - textX), Alignment.LEFT);
        }
        // Restores the caller's font after the 35-size text.
        renderer.setFont(savedFont);
        return;
    }
}
