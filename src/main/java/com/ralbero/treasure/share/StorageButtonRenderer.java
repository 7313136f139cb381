/*
 * Draws one storage check box, chosen by storageIndex, as a tab image with that storage's icon and
 * label taken from UpdateScreen.
 */
package com.ralbero.treasure.share;

import com.ralbero.e.render.CheckBoxPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class StorageButtonRenderer implements CheckBoxPainter {
    final UpdateScreen owner;
    private final int storageIndex;

    StorageButtonRenderer(UpdateScreen owner, int index) {
        this.owner = owner;
        this.storageIndex = index;
    }

    @Override
    public final void paintCheckBox(Renderer renderer, Cursor style, int x, int y, int width, int height, boolean checked, boolean unused) {
        int textColor;
        // Checked boxes use tabImages[1] with white text and unchecked boxes use tabImages[0] with
        // grey text. In both cases the source region takes its size from tabImages[0].
        if (checked) {
            renderer.drawRegion(this.owner.tabImages[1], x, y, width, height, 0, 0,
                    this.owner.tabImages[0].getWidth(), this.owner.tabImages[0].getHeight());
            textColor = 0xFFFFFFFF;
        } else {
            renderer.drawRegion(this.owner.tabImages[0], x, y, width, height, 0, 0,
                    this.owner.tabImages[0].getWidth(), this.owner.tabImages[0].getHeight());
            textColor = 0x888888;
        }
        // The icon is drawn at offset (60, 20) inside the box, and the label is centred at offset
        // (80, 40).
        renderer.drawImage(this.owner.storageIcons[this.storageIndex],
                x + 60,
                y + 20);
        renderer.drawText(this.owner.storageLabels[this.storageIndex],
                textColor, 0, x + 80, y + 40,
                Alignment.CENTER);
    }
}
