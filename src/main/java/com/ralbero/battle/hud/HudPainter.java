/*
 * Item painter installed by BattleHud. In state 0 it anchors the head bar to the right edge of the
 * painted area (x + w); otherwise it draws the boss bar at the area's top-left corner.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HudPainter implements ItemPainter {
    final BattleHud hud;

    HudPainter(BattleHud bh) {
        this.hud = bh;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int height, boolean selected, Container container) {
        if (this.hud.state == 0) {
            this.hud.headBar.drawHead(g, x + w, y);
        } else {
            this.hud.bossBar.draw(g, x, y);
        }
    }
}
