/*
 * Paints one item slot of the gem panel: the slot image, then the track TrackManager holds for the
 * slot's id, centered on a quality background, plus a corner badge when the track upgrades
 * automatically.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class SlotRenderer implements ButtonPainter {

    final GemPanel parent;

    private final Texture image;

    /**
     * Used for the TrackManager lookup on every paint, so the slot follows changes to that track
     * without being rebuilt.
     */
    private final byte itemId;

    SlotRenderer(GemPanel parent, Texture image, byte itemId) {
        this.parent = parent;
        this.image = image;
        this.itemId = itemId;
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
        // 绘制物品
        UpgradeTrack track = TrackManager.getInstance().getTrack(this.itemId);
        // An id with no track leaves just the empty slot image.
        if (track != null) {
            // 绘制物品背景
            Texture background = GameDisplayUtils.getItemBackground(track.getConfig().getQuality());
            g.drawImage(
                    background,
                    x + (w - background.getWidth()) / 2,
                    y + (h - background.getHeight()) / 2);
            // 绘制物品图像
            track.getConfig().draw(
                    g,
                    x + (w - track.getConfig().getIconWidth()) / 2,
                    y + (h - track.getConfig().getIconHeight()) / 2,
                    false, 100);
            // 绘制角标
            if (track.isAutoUpgrade()) {
                // The badge is aligned to the right edge of the slot image rather than of w: a
                // 100-wide image and a 30-wide badge put it at x+70, on the top edge y.
                g.drawImage(this.parent.background22, x + this.image.getWidth() - this.parent.background22.getWidth(), y);
            }
        }
    }
}
