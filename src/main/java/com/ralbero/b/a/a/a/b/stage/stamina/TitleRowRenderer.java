/*
 * Paints the title row of a SweepDialog. It draws the dialog's label image, its sweep time caption
 * in 0xDCAD5E, and then SweepController's time label in the same colour using the larger
 * fontSize40.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TitleRowRenderer implements ItemPainter {
    final SweepDialog owner;

    TitleRowRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean selected, Container panel) {
        g.drawImage(this.owner.labelImage, x, y);
        int labelX = x + 10;
        g.drawLabel(this.owner.sweepTimeLabel, 0xDCAD5E, 0, labelX, FrameRenderer.centerTextY(g, y, height), Alignment.LEFT);

        // The value's x uses the caption width in the original font; fontSize40 is used only for
        // the value and the previous font is restored, so later painters keep it.
        int timeX = labelX + g.getFont().measureText(owner.sweepTimeLabel.getText());
        Font previousFont = g.getFont();
        g.setFont(GameResources.fontSize40);
        g.drawLabel(SweepController.getInstance().getTimeLabel(), 0xDCAD5E, 0, timeX, FrameRenderer.centerTextY(g, y, height), Alignment.LEFT);
        g.setFont(previousFont);
    }
}
