/*
 * Paints TextDialogWindow's title. The title image is centered horizontally at the top of the
 * strip, and the title label is drawn over it in outlined 30-size text centered on the image.
 */
package com.ralbero.treasure.share;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class DialogTitleRenderer implements ItemPainter {
    final TextDialogWindow owner;

    DialogTitleRenderer(TextDialogWindow textDialogWindow) {
        this.owner = textDialogWindow;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int i3, int i4,
                                boolean flag, Container abstractpanel) {
        Font font = g.getFont();
        g.setFont(GameResources.fontSize30);
        // For example, a 533-wide strip and a 300-wide image put the image 116 pixels from x.
        g.drawImage(this.owner.titleImage, ((i3 - this.owner.titleImage.getWidth()) / 2) + x, y);
        // Vertical centering uses the image height, not the strip height i4.
        g.drawOutlinedText(this.owner.titleLabel, 16764027, 2116717, FrameRenderer
                .centerTextX(g, this.owner.titleLabel, x, i3), FrameRenderer
                .centerTextY(g, y, this.owner.titleImage.getHeight()), Alignment.LEFT);
        g.setFont(font);
    }
}
