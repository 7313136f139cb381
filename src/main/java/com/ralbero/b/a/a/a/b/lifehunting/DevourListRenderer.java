/*
 * Paints one candidate row: the compact soul view, then at the right either a lock icon for a
 * locked target or a check mark when the target is in selected.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.panel.ListDecorator;

final class DevourListRenderer implements ListDecorator {
    final DevourDialog dialog;

    DevourListRenderer(DevourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void decorate(Renderer g, Object item, int x, int y,
            int width, int height) {
        if (item != null) {
            HunterBeast target = (HunterBeast) item;

            LifeSoulRenderer.getInstance().drawCompact(g, target, x, y, height);

            if (!target.isLocked2()) {
                for (int i = 0; i < dialog.selected.size(); ++i) {
                    // The match is by reference; the first match draws the mark 5 px from the
                    // right edge, vertically centered, and stops.
                    if (dialog.selected.elementAt(i) == target) {
                        g
                                .drawImage(dialog.markImage, x + width
                                        - dialog.markImage.getWidth() - 5, y
                                        + (height - dialog.markImage.getHeight())
                                        / 2);
                        return;
                    }
                }
            } else {
                // A locked row gets the lock icon 6 px below the row top and never the mark.
                g.drawImage(dialog.lockImage, x + width
                        - dialog.lockImage.getWidth() - 5, y + 6);
            }
        }
    }
}
