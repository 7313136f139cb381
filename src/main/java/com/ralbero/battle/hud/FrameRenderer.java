/*
 * Paints the battle screen's frame. While the owner's firstFrame flag is set, it draws the current
 * page faded over the current panel at the owner's offsets with 60 as the last argument; otherwise
 * it only calls the owner's advance.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class FrameRenderer implements WindowFramePainter {
    final BattleScreen owner;

    FrameRenderer(BattleScreen battleScreen) {
        super();
        owner = battleScreen;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte drawTail) {
        if (owner.firstFrame) {
            this.owner.currentPage.drawFaded(renderer, this.owner.currentPanel, this.owner.offsetX, this.owner.offsetY, 60);
            return;
        }
        this.owner.advance();
    }
}
