/*
 * Item painter for SweepDialog. It draws the dialog's labelImage at the cell origin, then the
 * timeTitle text 10 px in, then the time value from SweepController right after it in the size-40
 * font.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class StageInfoRenderer implements ItemPainter {
    final SweepDialog owner;

    StageInfoRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer g, int w, int h, int cellW, int cellH, boolean selected,
            Container menuBourse) {
        g.drawImage(this.owner.labelImage, w, h);
        int textX = w + 10;
        g.drawText(this.owner.timeTitle, 14462302, 0, textX, FrameRenderer.centerTextY(g, h, cellH), Alignment.LEFT);
        // The value's x is the title's measured width past textX, measured in the font active
        // before the switch.
        int valueX = textX + g.getFont().measureText(this.owner.timeTitle.getText());
        Font oldFont = g.getFont();
        // centerTextY gets the renderer after setFont, so the value's y is worked out with the
        // larger font in place. The old font is put back afterwards, so later painting on this
        // renderer is unaffected.
        g.setFont(GameResources.fontSize40);
        g.drawText(SweepController.getInstance().getTimeLabel(), 14462302, 0, valueX,
                FrameRenderer.centerTextY(g, h, cellH), Alignment.LEFT);
        g.setFont(oldFont);
    }
}
