/*
 * Paints the left arena panel: the window's hint label, centered horizontally within the panel
 * near its top.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

/**
 * 竞技场左侧的提示文字
 */
final class ArenaTitleRenderer implements ItemPainter {

    final ArenaWindow window;

    ArenaTitleRenderer(ArenaWindow window) {
        this.window = window;
    }

    @Override
    public final void paintItem(
            final Renderer g,
            final int x, final int y, final int w, final int h,
            final boolean selected,
            final Container target) {
        // 绘制提示文字
        Font font = g.getFont();
        g.setFont(GameResources.fontSize24);
        int startY = 20;
        g.setFont(font);
        // The text is placed at y+25 (start offset 20 plus 5), and centerTextX computes its x from
        // the panel's x and w.
        g.drawText(
                this.window.hintText,
                0xD3341E,
                0x241415,
                FrameRenderer.centerTextX(
                        g,
                        this.window.hintText,
                        x, w),
                y + startY + 5,
                Alignment.LEFT);
    }
}
