/*
 * Paints the money menu's title button as 30-size text with a 150-wide, 2-high underline drawn one
 * line-height below the top. It restores the previous font afterwards. The pressed state is
 * ignored, so the title never looks highlighted.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class HighlightTitleRenderer implements ButtonPainter {

    final MoneyMenuPanel owner;

    HighlightTitleRenderer(MoneyMenuPanel owner) {
        this.owner = owner;
        return;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean highlighted, Object data, ActionButton button) {
        Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize30);
        renderer.drawText(10481663, label, x, (y + 10));
        renderer.fillRect(5759999, x, (renderer.getFont().getLineHeight() + y), 150, 2);
        renderer.setFont(savedFont);
        return;
    }
}
