/*
 * Paints the clearance chest of ClearanceChestDialog and advances its idle and shake counters,
 * which are kept on the dialog. The box image for the current openState sits on the window's
 * bottom edge and receives marginX as its swing value. marginY is the remaining shake amplitude.
 */
package com.ralbero.battle.pass;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class PulseRenderer implements WindowFramePainter {
    final ClearanceChestDialog owner;

    PulseRenderer(ClearanceChestDialog chest) { this.owner = chest; }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte style) {
        int boxY = y + height - owner.boxImages[owner.openState].getHeight();
        renderer.drawSpriteRotated(owner.boxImages[owner.openState], x, boxY, x + 40, y + height - 40, owner.marginX);
        // While the closed chest is idle, its highlight fades between 0.3 and 0.9
        if (owner.openState == 0 && owner.marginY == 0 && owner.marginX == 0) {
            renderer.setAlpha(owner.fadeLimit);
            renderer.resetAlpha();
            // frame holds the fade direction: 0 rising, 1 falling.
            if (owner.frame == 0) {
                owner.fadeLimit += owner.fadeStep2;
                if (owner.fadeLimit > 0.9f) { owner.fadeLimit = 0.9f; owner.frame = 1; }
            } else {
                owner.fadeLimit -= owner.fadeStep2;
                if (owner.fadeLimit < 0.3f) { owner.fadeLimit = 0.3f; owner.frame = 0; }
            }
        }
        // Shake left and right with a shrinking amplitude
        if (owner.marginY != 0) {
            // Each time marginX passes the current marginY the direction flips and marginY drops
            // by one. With spacing 2 and marginY 3, marginX runs -2, -4, -2, 0, 2, 0, -2 and then
            // snaps to 0.
            if (owner.phase == 0) {
                owner.marginX -= owner.spacing;
                if (owner.marginX < -owner.marginY) { owner.marginY--; owner.phase = 1; }
            } else {
                owner.marginX += owner.spacing;
                if (owner.marginX >= owner.marginY) { owner.marginY--; owner.phase = 0; }
            }
        } else if (owner.marginX != 0) {
            owner.marginX = 0;
        }
    }
}
