/*
 * Draws the panel's spellIcon with the stage's speed bonus text beside it, in the 22-size font.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SpellIconPainter implements ItemPainter {
    SpellIconPainter(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        renderer.drawImage(this.panel.spellIcon, x, y);
        // Saving and restoring the font keeps the size-22 font from leaking into whatever the
        // renderer draws next.
        Font oldfont = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        renderer.drawString(2125001, this.panel.stage.getSpeedBonusText(), x + 55, y + 7);
        renderer.setFont(oldfont);
    }

    private final StageInfoPanel panel;
}
