/*
 * Item painter for the StageCopyPanel content area. It stretches panelBackground over the whole
 * cell, then draws the left border, right border and button-centre textures, which reach partly
 * outside the cell.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class PanelBackgroundRenderer implements ItemPainter {
    final StageCopyPanel owner;

    PanelBackgroundRenderer(StageCopyPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer g, int w, int h, int cellW, int cellH, boolean selected,
            Container menuBourse) {
        // The source rectangle is the whole texture, scaled to cellW × cellH.
        g.drawTexture(this.owner.panelBackground, w, h, cellW, cellH, 0, 0, this.owner.panelBackground.getWidth(),
                this.owner.panelBackground.getHeight());
        // save and restore keep the screen-wide clip and the border drawing from changing the
        // caller's renderer state.
        g.save();
        // The clip is widened to the full screen because the borders start above and beyond the
        // cell's edges (w − 75, h − 80) and would otherwise be cut off.
        g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        g.drawTexture(this.owner.borderLeft, w - 75, h - 80);
        // The right border's right edge ends 100 px past the cell's right edge.
        g.drawTexture(this.owner.borderRight, w + cellW + 100 - this.owner.borderRight.getWidth(), h - 75);
        g.drawTexture(this.owner.buttonCenter, w + cellW - 58, h - 85);
        g.restore();
    }
}
