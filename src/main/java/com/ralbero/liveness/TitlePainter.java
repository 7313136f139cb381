/*
 * Paints the registry's key label as the list title, centred across the given width, 5 pixels
 * below y, in the 26-size font. The previous font is saved and restored so painters drawn later
 * keep their own font.
 */
package com.ralbero.liveness;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TitlePainter implements ItemPainter {
    final AwardScreen owner;

    TitlePainter(AwardScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        Font previousFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize26);
        renderer.drawText(AwardRegistry.getInstance().getKeyLabel(), 16751616, 0, FrameRenderer.centerTextX(renderer, AwardRegistry.getInstance().getKeyLabel(), x, width), y + 5, Alignment.LEFT);
        renderer.setFont(previousFont);
    }
}
