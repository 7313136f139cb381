/*
 * Paints a reward button: the owner's shared icon background at the top-left, then the item's icon
 * centred in the button. For example, a 40-pixel-wide icon in an 80-pixel-wide button starts 20
 * pixels in.
 */
package com.ralbero.liveness;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class IconPainter implements ButtonPainter {
    private final RewardItem state;
    final AwardScreen owner;

    IconPainter(AwardScreen screen, RewardItem item) {
        this.owner = screen;
        this.state = item;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
        renderer.drawTexture(this.owner.iconBgImage, x, y);
        renderer.drawTexture(this.state.getIcon(), x + ((width - this.state.getIcon().getWidth()) / 2), y + ((height - this.state.getIcon().getHeight()) / 2));
    }
}
