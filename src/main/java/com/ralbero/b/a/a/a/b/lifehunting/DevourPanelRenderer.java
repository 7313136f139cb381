package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class DevourPanelRenderer implements ItemPainter {
    final DevourDialog dialog;

    DevourPanelRenderer(DevourDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Paints the header background, then the caption at (5,5), then the owner's row one font
     * line height lower.
     */
    @Override
    public final void paintItem(Renderer g, int x, int y, int width,
            int height, boolean selected, Container owner) {
        dialog.panelBackground.paintItem(g, x, y, width, height, true, owner);
        g.drawText(0xCCE5E6, dialog.font, x + 5, y + 5);
        LifeSoulRenderer.getInstance().drawCompact(g, dialog.owner, x,
                y + g.getFont().getLineHeight(), height);
    }
}
