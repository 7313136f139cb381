/*
 * Frame painter for AutoFightTipDialog that, only while the dialog is in the foreground, draws the
 * tip image scaled to 150% and rotating about the window centre. It then draws the completed image
 * centred on top.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Window;

final class RotatingTipDrawer implements WindowFramePainter {
    RotatingTipDrawer(AutoFightTipDialog autoFightTipDialog) {
        owner = autoFightTipDialog;
        angle = 0;
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor title, int x, int y, int w, int h, byte state) {
        if (this.owner.state != Window.WINDOW_STATE_FOREGROUND) {
            return;
        }
        // saveState/restoreState scope the full-screen clip so the enlarged image can extend past
        // the window; the completed image is drawn after the restore.
        g.saveState();
        g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        final int cx = x + w / 2;
        final int cy = y + h / 2;
        // A 200 px wide image becomes 300 px and is placed at cx-150, so the centre stays fixed.
        final int iw = (owner.tipImage.getWidth() * 150) / 100;
        final int ih = owner.tipImage.getHeight() * 150 / 100;
        g.drawSpriteRotatedAbout(owner.tipImage, iw, ih, cx - iw / 2, cy - ih / 2, cx, cy, angle);
        // Advances 2 degrees per paint and returns to 0 once past 360, so the rotation speed
        // follows the frame rate.
        angle = angle + 2;
        if (angle > 360) {
            angle = 0;
        }
        g.restoreState();
        g.drawImage(owner.completedImage, cx - owner.completedImage.getWidth() / 2, cy - owner.completedImage.getHeight() / 2);
    }

    final AutoFightTipDialog owner;
    int angle;
}
