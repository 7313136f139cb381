/*
 * Paints one bag grid cell from its ArtSlot; null data paints nothing.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.GridItemPainter;

final class ItemCellPainter implements GridItemPainter {
    final SixArtWindow owner;

    ItemCellPainter(SixArtWindow owner) {
        this.owner = owner;
    }

    @Override
	public final void paintGridItem(Renderer renderer, Object data, int x, int y, int w, int h, boolean pressed) {
        ArtSlot slot = (ArtSlot) data;
        if (slot != null) {
            // Slots whose locked flag is false show bagLockBgImage centred horizontally. Only
            // locked slots show an item, with the icon centred and the coloured name near the
            // bottom edge, and a locked slot without an item draws nothing.
            if (!slot.isLocked()) {
                renderer.drawTexture(this.owner.bagLockBgImage, (w - this.owner.bagLockBgImage.getWidth()) / 2 + x, FrameRenderer.centerTextY(renderer, y, h) + y);
            } else if (slot.getItem() != null) {
                slot.getItem().drawIcon(renderer, (w - slot.getItem().getWidth()) / 2 + x, (h - slot.getItem().getHeight()) / 2 + y);
                renderer.drawText(slot.getItem().getColor(), slot.getItem().getNameText(), (w - renderer.getFont().stringWidth(slot.getItem().getTitle())) / 2 + x, y + h - renderer.getFont().getLineHeight() / 2);
            }
        }

    }
}
