/*
 * Lays out the strip from left to right: one 100-wide slot per wave event with a 5-pixel gap after
 * each, then the timer box. With two events starting at x, the slots sit at x and x + 105 and the
 * timer at x + 210.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveEvent;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ItemListRenderer implements ItemPainter {
    final DungeonPanel owner;

    ItemListRenderer(DungeonPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer r, int x, int y, int w, int h, boolean state, Container ctx) {
        for (int i = 0; i < GameManager.getInstance().getState().getEvents().size(); ++i) {
            WaveEvent info = (WaveEvent) GameManager.getInstance().getState().getEvents().elementAt(i);
            x += this.owner.paintItemSlot(r, info, x, y)[0] + 5;
        }

        this.owner.paintTimer(r, x, y);
    }
}
