/*
 * Paints one slot button on the hunting ring. It centers the ring frame image in the button. It
 * then looks up the slot by index in the SlotTable carried in the button's data. If that slot is
 * active, it draws the lock image on top; otherwise it draws the slot's target through
 * LifeSoulRenderer, if there is one.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class HeroPortraitRenderer implements ButtonPainter {

    final LifeHuntingPanel panel;

    HeroPortraitRenderer(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int offsetx, int offsety, int width, int height,
                                  boolean hot, Object data, ActionButton button) {

        // Expects the {SlotTable, Short} pair set by refreshRing.
        Object info[] = (Object[]) data;
        // Both casts fail unless data is the two-element array that refreshRing stores on each
        // ring button.
        SlotTable hunt = (SlotTable) info[0];
        short index = ((Short) info[1]);

        // The centering offset is (width - imageWidth) / 2, so a 100-wide button with a 60-wide
        // frame draws it at offsetx + 20.
        renderer.drawImage(panel.ringImage, offsetx + (width - panel.ringImage.getWidth()) / 2,
                offsety + (height - panel.ringImage.getHeight()) / 2);

        HuntTarget slot = hunt.findSlot(index);
        // An active slot shows only the lock, even if it has a target. An inactive slot without a
        // target leaves just the empty frame.
        if (slot.isActive()) {
            renderer.drawImage(panel.lockerImage, offsetx + (width - panel.lockerImage.getWidth()) / 2,
                    offsety + (height - panel.lockerImage.getHeight()) / 2);
        } else if (slot.getTarget() != null) {
            LifeSoulRenderer.getInstance().drawDetailed(renderer, slot.getTarget(), offsetx, offsety, height, width);
        }
    }
}
