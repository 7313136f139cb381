/*
 * Paints a slot button on ServerSelectScreen. The button is bright when the owner's selectedIndex
 * equals this slot's index and dark otherwise, stretched to the button size in both cases. The
 * button text is then centered in fontSize24, and the previous font is restored afterwards.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class SlotHighlightRenderer implements ButtonPainter {
    final ServerSelectScreen owner;
    private final int slotIndex;
    private final boolean highlightEnabled = true;

    SlotHighlightRenderer(ServerSelectScreen serverSelectScreen, int i) {
        this.owner = serverSelectScreen;
        this.slotIndex = i;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        // highlightEnabled is a final field set to true, so the second test is always false and
        // only the selected slot draws bright. For example, with selectedIndex 2, only the slot
        // built with index 2 is bright.
        if (this.owner.selectedIndex == this.slotIndex || !this.highlightEnabled) {
            r.drawImage(this.owner.buttonBright, x, y, width, height, 0, 0, this.owner.buttonBright.getWidth(), this.owner.buttonBright.getHeight());
        } else {
            r.drawImage(this.owner.buttonDark, x, y, width, height, 0, 0, this.owner.buttonDark.getWidth(), this.owner.buttonDark.getHeight());
        }
        Font font = r.getFont();
        r.setFont(GameResources.fontSize24);
        r.drawText(cursor, 16777215, 0, FrameRenderer.centerTextX(r, cursor, x, width), FrameRenderer.centerTextY(r, y, height), Alignment.LEFT);
        r.setFont(font);
    }
}
