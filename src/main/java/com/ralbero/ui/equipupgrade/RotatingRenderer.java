/*
 * Frame painter for TipDialog. It first paints the frame through the dialog's
 * WindowCornerRenderer. While the dialog is in the foreground, it then draws a light image
 * spinning about the frame centre, with the hand image centred and the text image near the bottom
 * on top of it.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

final class RotatingRenderer implements WindowFramePainter {
    final TipDialog owner;
    int angle;

    RotatingRenderer(TipDialog owner) {
        this.owner = owner;
        this.angle = 0;
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor title, int x, int y, int w, int h, byte state) {
        owner.effects.paintWindowFrame(g, title, x, y, w, h, state);
        if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
            g.save();
            // The clip is widened to the whole screen so the enlarged light can spill past the
            // window; save and restore limit this to the light.
            g.clipRect(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            int cx = x + w / 2;
            int cy = y + h / 2;
            // light is drawn at 150% and spun around the centre
            int rw = owner.lightImage.getWidth() * 150 / 100;
            int rh = owner.lightImage.getHeight() * 150 / 100;
            g.drawRotated(owner.lightImage, rw, rh, cx - rw / 2, cy - rh / 2, cx, cy, this.angle);
            // The angle advances 2 per paint, so the spin speed follows the frame rate. It resets
            // to 0 once it passes 360.
            this.angle += 2;
            if (this.angle > 360) {
                this.angle = 0;
            }
            g.restore();
            g.drawTexture(owner.handImage, cx - owner.handImage.getWidth() / 2, cy - owner.handImage.getHeight() / 2);
            // The text's bottom edge sits 20 pixels above the bottom of the frame.
            g.drawTexture(owner.textImage, cx - owner.textImage.getWidth() / 2, y + h - owner.textImage.getHeight() - 20);
        }
    }
}
