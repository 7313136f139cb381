/*
 * Paints the right-hand arena panel: a centered title in a large font, then the reward, tier,
 * entry cost and limit labels from the shared ArenaInfo, stacked down the left margin. Vertical
 * placement is a running offset that grows by the current font's line height plus a gap.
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
 * 竞技场信息
 */
final class ArenaInfoRenderer implements ItemPainter {

    final ArenaWindow window;

    ArenaInfoRenderer(ArenaWindow window) {
        this.window = window;
    }

    @Override
    public final void paintItem(
            final Renderer g,
            final int x, final int y, final int w, final int h,
            final boolean selected,
            final Container target) {
        ArenaInfo info = ArenaManager.getInstance().getInfo();
        // 绘制标题
        Font font = g.getFont();
        g.setFont(GameResources.fontSize35);
        int startY = 20;
        startY += 50;

        g.drawText(
                this.window.titleText,
                0xDA70BB,
                0x241808,
                FrameRenderer.centerTextX(
                        g,
                        this.window.titleText,
                        x, w),
                y + startY,
                Alignment.LEFT);

        // 绘制竞技场信息
        g.setFont(GameResources.fontSize26);
        // Text starts 40 pixels in and is given the remaining w-40 as its width.
        int startX = 40;
        // Trace: the title sits at y+70; with a 30-pixel line height the reward line is at y+110
        // and each later line is 45 lower (155, 200, 245).
        startY += g.getFont().getLineHeight() + 10;

        g.drawText(
                0xF1F1F3,
                info.getRewardText(),
                x + startX, y + startY, w - startX,
                Alignment.LEFT);

        startY += g.getFont().getLineHeight() + 15;
        g.drawText(
                0xF1F1F3,
                info.getTierText(),
                x + startX, y + startY, w - startX,
                Alignment.LEFT);

        startY += g.getFont().getLineHeight() + 15;
        g.drawText(
                0xF1F1F3,
                info.getEntryCostText(),
                x + startX, y + startY, w - startX,
                Alignment.LEFT);

        startY += g.getFont().getLineHeight() + 15;
        g.drawText(
                0xF1F1F3,
                info.getLimitText(),
                x + startX, y + startY, w - startX,
                Alignment.LEFT);

        startY += g.getFont().getLineHeight() + 15;

        g.setFont(font);
    }
}
