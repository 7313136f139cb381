/*
 * Paints a two-line notice centred in an item cell when the owning UpgradePanel reports an empty
 * bag, and draws nothing otherwise.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class BagHintPainter implements ItemPainter {
    final UpgradePanel owner;

    BagHintPainter(UpgradePanel panel) {
        owner = panel;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container hintContainer) {
        if(owner.isBagEmpty()) {
            Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize22);
            Cursor noMaterial = ResourceCache.getInstance().loadPage("背包中没有强化专属材料");
            // Both lines share the cell's vertical centre, the first moved 20 px up and the second
            // 20 px down, so they sit 40 px apart around the middle.
            renderer.drawText(297120,noMaterial, FrameRenderer.centerTextX(renderer, noMaterial, x, w), FrameRenderer.centerTextY(renderer, y, h)-20);

            Cursor hint = ResourceCache.getInstance().loadPage("可在朱雀宫和副本中获得");
            renderer.drawText(297120,hint, FrameRenderer.centerTextX(renderer, hint, x, w), FrameRenderer.centerTextY(renderer, y, h)+20);


            // Putting the saved font back keeps the size-22 font from leaking into later painting
            // on the same renderer.
            renderer.setFont(savedFont);
        }
    }
}
