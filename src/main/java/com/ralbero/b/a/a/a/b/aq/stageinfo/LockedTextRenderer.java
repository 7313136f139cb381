/*
 * Item painter that draws the panel's lockedText texture centred in its cell; StageCopyPanel sets
 * it as the only content of a chapter's view in the locked case.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class LockedTextRenderer implements ItemPainter {
    final StageCopyPanel owner;

    LockedTextRenderer(StageCopyPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer g, int w, int h, int cellW, int cellH, boolean selected,
            Container menuBourse) {
        // Centres by adding half the spare space: a 300-wide cell and a 100-wide texture give an
        // offset of (300 − 100) / 2 = 100.
        w += (cellW - this.owner.lockedText.getWidth()) / 2;
        h += (cellH - this.owner.lockedText.getHeight()) / 2;
        g.drawTexture(this.owner.lockedText, w, h);
    }
}
