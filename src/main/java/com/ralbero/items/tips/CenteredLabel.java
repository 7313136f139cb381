/*
 * Acts as a Drawable that takes its size from a LabelItem and paints a text centered in that size
 * in white. It measures width and line height with the renderer's current font.
 */
package com.ralbero.items.tips;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Drawable;
import com.ralbero.ui.LabelItem;

final class CenteredLabel implements Drawable {
    final BagScreen panel;
    private final LabelItem sizeSource;
    private final Cursor text;

    CenteredLabel(BagScreen panel, LabelItem sizeSource, Cursor text) {
        this.panel = panel;
        this.sizeSource = sizeSource;
        this.text = text;
    }

    @Override
    public final int getWidth() {
        return this.sizeSource.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.sizeSource.getHeight();
    }

    @Override
    public final void paintContent(Renderer renderer, int x, int y) {
        // With width 200 and a text 80 wide, x is offset by (200 - 80) / 2 = 60; y is centered the
        // same way on the line height.
        renderer.drawText(16777215, this.text, (this.sizeSource.getWidth() - renderer.getFont().measureText(this.text.getText())) / 2 + x, (this.sizeSource.getHeight() - renderer.getFont().getLineHeight()) / 2 + y);
    }
}
