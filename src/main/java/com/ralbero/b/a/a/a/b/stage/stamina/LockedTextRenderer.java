/*
 * Centres the screen's locked-notice image inside the item it paints; showStage installs it on the
 * content of a stage that is not enabled.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class LockedTextRenderer implements ItemPainter {
    final StageSelectScreen screen;

    LockedTextRenderer(StageSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean selected, Container panel) {
        // Centring halves the spare room on each axis; an 870-wide item and a 300-wide image put
        // the image at x + 285.
        g.drawImage(this.screen.lockedText, (width - this.screen.lockedText.getWidth()) / 2 + x, (height - this.screen.lockedText.getHeight()) / 2 + y);
    }
}
