/*
 * Button painter shared by StageInfoPanel's buttons: each button is painted normally through the
 * panel's mapPainter, and only in mode 1 is the teacherIcon added above the one button whose text
 * matches the literal, fading in.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class StageMapRenderer implements ButtonPainter {
    StageMapRenderer(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void paintButton(Renderer renderer,
                                  Cursor label,
                                  int x, int y, int width, int height,
                                  boolean selected, Object iconRef,
                                  ActionButton button) {
        this.panel.mapPainter.paintButton(renderer, label, x, y, width, height, selected, iconRef, button);
        if (this.panel.mode == 1) {
            // Compared, ignoring case, against the button's current text, so only that button gets
            // the icon.
            boolean isEnter = "进入".equalsIgnoreCase(button.getText());
            if (isEnter) {
                // Alpha is applied only while the fade is running; once panel.alpha reaches 0.9
                // the icon draws at full opacity.
                if (this.panel.alpha < 0.9f) {
                    renderer.setAlpha(this.panel.alpha);
                }
                renderer.pushState();
                // The icon is centred over the button, 5 pixels above its top; a 110-wide button
                // at x 400 with a 60-wide icon gives tx 425.
                int tx = (width - this.panel.teacherIcon.getWidth()) / 2 + x;
                int ty = y - this.panel.teacherIcon.getHeight() - 5;
                // The oscillator turns the base point into the drawn position, and the clip is
                // narrowed to the icon's box there.
                int[] loc = this.panel.mapLayout.computePosition(tx, ty);
                renderer.setClip(loc[0], loc[1], this.panel.teacherIcon.getWidth(), this.panel.teacherIcon.getHeight());
                renderer.drawImage(this.panel.teacherIcon, loc[0], loc[1]);
                // Each paint raises alpha by 0.05 and resets the renderer's alpha, so the
                // transparency does not carry into later drawing.
                if (this.panel.alpha < 0.9f) {
                    this.panel.alpha += 0.05f;
                    renderer.resetAlpha();
                }
                renderer.popState();
            }
        }
    }

    private final StageInfoPanel panel;
}
