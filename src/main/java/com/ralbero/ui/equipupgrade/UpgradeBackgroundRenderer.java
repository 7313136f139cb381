/*
 * Item painter for an equipment upgrade panel. It draws a panel texture fetched from ExpiringCache
 * at the item's size. It then draws the window's titleBg centred horizontally and raised 23 pixels
 * above the top, with clipping widened to the full screen so the overhang stays visible.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class UpgradeBackgroundRenderer implements ItemPainter {

    final EquipUpgradeWindow owner;

    UpgradeBackgroundRenderer(EquipUpgradeWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawImage(ExpiringCache.getInstance().getTexture(((byte) 55), width, height, "/images/ui/equips/v2/panel_equip_upgarding11.9.png"), x, y, width, height, false);
        renderer.save();
        renderer.clip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // Centred within the item, e.g. width 400 and a 200-wide titleBg place it at x+100.
        renderer.drawImage(this.owner.titleBg, ((width - this.owner.titleBg.getWidth()) / 2 + x), (y - 23));
        // Restores the clip saved above so later items are clipped normally.
        renderer.restore();
        return;
    }
}
