/*
 * Paints a hunter slot button. When the button carries a HunterHeadIcon, the icon paints itself.
 * Every slot except the one labelled 0 also gets the direction background drawn to its left.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ItemSlotRenderer implements ButtonPainter {

    final LifeHuntingPanel panel;

    ItemSlotRenderer(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int offsetx,
                                  int offsety, int width, int height, boolean hot, Object data, ActionButton button) {
        // Null data paints nothing. The button must be a HoverGlowPanel, as the cast in the paint
        // call requires.
        if (data != null) {
            ((HunterHeadIcon) data).paint(renderer, offsetx, offsety, width, height, (HoverGlowPanel) button);
            // 除第一个格子外，在左侧绘制方向背景
            if ((Integer.valueOf(label.getText()).intValue()) != 0) {
                renderer.saveClip();
                // The clip reaches 90 pixels left of the button so that the 110x76 background,
                // drawn from offsetx - 85, shows in the gap before this slot.
                renderer.setClip(offsetx - 90, offsety, width + 90, height);
                renderer.drawRegion(this.panel.hunterDirectionBgImage, offsetx - 85, offsety + 41,
                        110, 76, 0, 0, panel.hunterDirectionBgImage.getWidth(), panel.hunterDirectionBgImage.getHeight());
                renderer.restoreClip();
            }
        }
    }
}
