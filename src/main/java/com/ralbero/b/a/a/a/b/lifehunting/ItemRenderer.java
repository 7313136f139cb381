/*
 * Paints one row of the sell list: the soul in compact form, then at the right either a lock icon
 * for a locked soul or a check mark for one in the window's selection.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.panel.ListDecorator;
import com.ralbero.platform.Renderer;

final class ItemRenderer implements ListDecorator {
    final SellWindow window;

    ItemRenderer(SellWindow window) {
        this.window = window;
    }

    @Override
    public void decorate(Renderer renderer, Object value, int x, int y, int width, int height) {
        if (value != null) {
            HunterBeast beast = (HunterBeast)value;
            LifeSoulRenderer.getInstance().drawCompact(renderer, beast, x, y, height);

            // Locked souls never get a check mark, matching SelectionListener, which ignores
            // clicks on them.
            if (!beast.isLocked2()) {
                for (int i = 0; i < window.selectedItems.size(); ++i) {
                    if (window.selectedItems.elementAt(i) == beast) {
                        // Both icons sit 5 pixels in from the right edge and are centred
                        // vertically; a 20-high icon in a 60-high row lands at y + 20.
                        renderer.drawTexture(window.checkImage, x + width - window.checkImage.getWidth() - 5, (height - window.checkImage.getHeight()) / 2 + y);
                        break;
                    }
                }
            } else {
                renderer.drawTexture(window.lockerImage, x + width - window.lockerImage.getWidth() - 5, (height - window.lockerImage.getHeight()) / 2 + y);
            }
        }
    }
}
