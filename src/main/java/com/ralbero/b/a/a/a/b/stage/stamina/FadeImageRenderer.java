/*
 * Paints the window frame as the owner's background texture at 80% opacity, anchored at the screen
 * origin and ignoring the frame's own position and size. resetAlpha afterwards keeps that
 * translucency out of later drawing.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class FadeImageRenderer implements WindowFramePainter {
    final StageSelectScreen owner;

    FadeImageRenderer(StageSelectScreen owner) { this.owner = owner;}

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte position) {
        renderer.setAlpha(0.8F);
        renderer.drawTexture(owner.background, 0, 0);
        renderer.resetAlpha();
    }
}
