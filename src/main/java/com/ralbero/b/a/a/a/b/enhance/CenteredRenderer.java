/*
 * Paints the central tile of the gem panel: its base image, then the panel's selected track,
 * centered on a quality-based item background. Each paint also stores the tile's center in the
 * panel as the target for move effects.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * 在中心绘制选中的物品
 */
final class CenteredRenderer implements ButtonPainter {

    final GemPanel parent;

    private final Texture image;

    CenteredRenderer(GemPanel parent, Texture image) {
        this.parent = parent;
        this.image = image;
    }

    @Override
    public final void paintButton(
            final Renderer g,
            final Cursor cursor,
            final int x, final int y, final int w, final int h,
            final boolean pushed, final Object data,
            final ActionButton button) {
        // 绘制背景
        g.drawImage(this.image, x, y);
        // SlotClickListener reads panelX and panelY as the end point of its effect; this paint is
        // where the tile's center is written into them.
        this.parent.panelX = x + w / 2;
        this.parent.panelY = y + h / 2;
        // 绘制被选中的物品
        UpgradeTrack track = this.parent.getSelectedItem();
        if (track != null) {
            // 绘制物品背景
            Texture background = GameDisplayUtils.getItemBackground(track.getConfig().getQuality());
            // Centered by half the size difference, e.g. a 120-wide tile and an 80-wide background
            // give x+20.
            g.drawImage(
                    background,
                    x + (w - background.getWidth()) / 2,
                    y + (h - background.getHeight()) / 2);
            // 绘制物品图像
            track.getConfig().draw(
                    g,
                    x + (w - track.getConfig().getIconWidth()) / 2,
                    y + (h - track.getConfig().getIconHeight()) / 2,
                    true, 100);
        }
    }
}
