/*
 * Custom look for a row's lock check box in TrainPanel. It always draws the lock border, then
 * either the lock background centred inside it or the label text.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.CheckBoxPainter;

final class LockSlotPainter implements CheckBoxPainter {
    final TrainPanel owner;
    private final byte slotIndex;

    LockSlotPainter(TrainPanel owner, byte slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void paintCheckBox(Renderer renderer, Cursor labelText, int x, int y, int w, int h, boolean selected, boolean something) {
        renderer.drawImage(owner.lockBorder, x, y);

        // Chooses by the row's own selected flag, not by the check box's selected argument.
        // LockToggle keeps the two in step.
        if (owner.slotRows[slotIndex].isSelected()) {
            renderer.drawImage(owner.lockBg,
                    (owner.lockBorder.getWidth() - owner.lockBg.getWidth()) / 2 + x,
                    (owner.lockBorder.getHeight() - owner.lockBg.getHeight()) / 2 + y);
        } else {
            // The label is placed 80 px right of the box's x and centred vertically in its height.
            renderer.drawText(0x00B5A58C, labelText, x + 80,
                    FrameRenderer.centerTextY(renderer, y, h));
        }
    }
}
