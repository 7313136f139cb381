/*
 * Paints the toggle button image turned according to the panel state. It is upright when closed,
 * turns 16 degrees per paint toward -90 while opening, stays fixed at -90 when open, and turns
 * back toward 0 while closing. The turn runs only while panel.animating is set, and this painter
 * clears that flag when the end angle is reached.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class RotatingArrowDrawer implements ButtonPainter {

    float angle;
    final ActionPanel panel;

    RotatingArrowDrawer(ActionPanel panel0) {
        panel = panel0;
    }

    @Override
    public void paintButton(Renderer g, Cursor cursor, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {
        if (panel.state == 0) {
            g.drawImage(panel.backgroundImage, x, y);

        } else if (panel.state == 1) {
            if (panel.animating) {
                // From 0 the angle goes -16, -32 and so on to -96, which is clamped to -90, so the
                // turn takes six paints.
                this.angle -= 16.0f;
                if (this.angle <= -90.0f) {
                    this.angle = -90.0f;
                    panel.animating = false;
                }
            }
            // The pivot is width/2 from the top-left on both axes.
            g.drawRotated(panel.backgroundImage, x, y, x + width / 2, y + width / 2, this.angle);
        } else if (panel.state == 2) {
            g.drawRotated(panel.backgroundImage, x, y, x + width / 2, y + width / 2, -90.0f);
        } else if (panel.state == 3) {
            if (panel.animating) {
                this.angle += 16.0f;
                if (this.angle >= 0.0f) {
                    this.angle = 0.0f;
                    panel.animating = false;
                }
            }
            g.drawRotated(panel.backgroundImage, x, y, x + width / 2, y + width / 2, this.angle);
        }
    }
}
