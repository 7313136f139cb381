/*
 * Button painter for an EquipUpgradeWindow slot. It stretches the window's iconBg over the full
 * bounds, then has hostData draw its card inset by 5 pixels per side. For example, 80x80 bounds
 * give a 70x70 card at (x+5, y+5).
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class PanelBackgroundRenderer implements ButtonPainter {

    final EquipUpgradeWindow owner;

    PanelBackgroundRenderer(EquipUpgradeWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean highlighted, Object data, ActionButton button) {
        renderer.drawImage(this.owner.iconBg, x, y, width, height, 0, 0, this.owner.iconBg.getWidth(), this.owner.iconBg.getHeight());
        this.owner.hostData.drawCard(renderer, (x + 5), (y + 5), (width - 10), (height - 10), false);
        return;
    }
}
