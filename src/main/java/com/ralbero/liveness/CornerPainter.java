/*
 * Paints the owner's completed image over the bottom-right corner of a button, shifted 5 pixels
 * right and 10 down so it can stick out past the button's edge.
 */
package com.ralbero.liveness;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CornerPainter implements ButtonPainter {
    final AwardScreen owner;

    CornerPainter(AwardScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
        renderer.pushClip();
        // The clip is widened to the whole screen between push and pop, so the overhang is not cut
        // off by the button's own clip.
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        renderer.drawTexture(this.owner.completedImage, ((x + width) - this.owner.completedImage.getWidth()) + 5, ((y + height) - this.owner.completedImage.getHeight()) + 10);
        renderer.popClip();
    }
}
