/*
 * Draws the panel's expIcon with the stage's attack bonus text beside it, in the 22-size font.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ExpIconPainter implements ItemPainter {
    ExpIconPainter(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        renderer.drawImage(this.panel.expIcon, x, y);
        // The current font is saved and restored, so later painters that share this renderer keep
        // their font.
        Font oldfont = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        // The text starts 95 pixels right of the icon's left edge, while the money and spell
        // painters use 55.
        renderer.drawString(6094688, this.panel.stage.getAttackBonusText(), x + 95, y + 7);
        renderer.setFont(oldfont);
    }

    private final StageInfoPanel panel;
}
