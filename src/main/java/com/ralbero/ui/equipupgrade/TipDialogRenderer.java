/*
 * Frame painter for the money tip dialog. It always draws the corner frame. While the window is in
 * the foreground it also draws a rotating glow, the centred icon, and the caption 20 pixels above
 * the bottom edge.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

final class TipDialogRenderer implements WindowFramePainter {

    final StrengthenMoneyTipDialog owner;
    /**
     * Rotation in degrees, advanced by 2 on each foreground paint.
     */
    int angle;

    TipDialogRenderer(StrengthenMoneyTipDialog owner) {
        this.owner = owner;
        this.angle = 0;
        return;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor label, int x, int y, int width, int height, byte style) {
        this.owner.cornerRenderer.paintWindowFrame(renderer, label, x, y, width, height, style);
        if (this.owner.state == Window.WINDOW_STATE_FOREGROUND) {
            renderer.save();
            // Clip is widened to the whole screen because the scaled glow extends past the dialog;
            // save and restore confine that to the glow.
            renderer.clip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            int centerX = (x + width / 2);
            int centerY = (y + height / 2);
            // Glow is drawn at 150 percent, e.g. a 200x200 image becomes 300x300 centred on the
            // dialog.
            int glowWidth = (this.owner.glowImage.getWidth() * 150 / 100);
            int glowHeight = (this.owner.glowImage.getHeight() * 150 / 100);
            // The glow turns 2 degrees per frame around the center.
            renderer.drawRotated(this.owner.glowImage, glowWidth, glowHeight, (centerX - glowWidth / 2), (centerY - glowHeight / 2), centerX, centerY, this.angle);
            this.angle = (this.angle + 2);
            // 360 itself is still drawn; the next step, 362, resets to 0.
            if (this.angle > 360) {
                this.angle = 0;
            }
            renderer.restore();
            renderer.drawImage(this.owner.itemIcon, (centerX - this.owner.itemIcon.getWidth() / 2), (centerY - this.owner.itemIcon.getHeight() / 2));
            renderer.drawImage(this.owner.captionImage, (centerX - this.owner.captionImage.getWidth() / 2), (y + height - this.owner.captionImage.getHeight() - 20));
        }
        return;
    }
}
