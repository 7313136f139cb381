/*
 * Paints one cell of the row StageInfoPanel builds from the stage's getEquips() entries.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.DropEntry;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class PrizeItemPainter implements ItemPainter {
    PrizeItemPainter(StageInfoPanel parent, DropEntry enemy) {
        this.panel = parent;
        this.enemy = enemy;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container listWidget) {
        // Same drawing as DropItemPainter: the itemBg background first, then the entry's icon and
        // name from the shared drawDropEntry helper.
        renderer.drawImage(this.panel.itemBg, x, y);
        StageInfoPanel.drawDropEntry(renderer, this.enemy, x, y, width, height);
    }

    final StageInfoPanel panel;
    private final DropEntry enemy;
}
