/*
 * Draws the panel's moneyIcon with the stage's defense bonus text beside it, in the 22-size font.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class MoneyIconPainter implements ItemPainter {
    MoneyIconPainter(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        renderer.drawImage(this.panel.moneyIcon, x, y);
        // The font is swapped only for this text and put back afterwards, so later drawing with
        // the same renderer is unaffected.
        Font oldfont = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        // Text is placed 55 pixels right of and 7 pixels below the icon's corner, in a fixed
        // colour.
        renderer.drawString(16759900, this.panel.stage.getDefenseBonusText(), x + 55, y + 7);
        renderer.setFont(oldfont);
    }

    private final StageInfoPanel panel;
}
