/*
 * Holds one attribute type and its integer value, and draws them as a label followed by the value
 * text. setAttribute keeps the cached value text in step with the number, and release disposes
 * that text.
 */
package com.ralbero.attribute;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;

public final class AttributeRow {
    public final byte getAttrType() {
        return attrType;
    }

    /**
     * The attribute type.
     */
    private byte attrType;

    /**
     * The actual value.
     */
    private int value;

    /**
     * The value string.
     */
    private Cursor itoa = DefaultPlatform.getDefault().createText("");

    public final int draw(Renderer g, int x, int y) {
        g.drawText(GameDisplayUtils.getStatLabel(attrType), 0xFFFFFF, 0x141B21, x, y, Alignment.LEFT);
        // The value's x comes from the width of getStatName plus a 10 px gap, even though the
        // label drawn is getStatLabel.
        int valueX = x + (g.getFont().measureText(GameDisplayUtils.getStatName(attrType)) + 10);
        g.drawText(itoa, 0xFFFFFF, 0x141B21, valueX, y, Alignment.LEFT);
        // Returns the row width from x: name width + 10 + a fixed 95 px for the value. A 60 px
        // name gives 165.
        return valueX + 95 - x;
    }

    public final void setAttribute(byte type, int value) {
        attrType = type;
        this.value = value;
        itoa.setText("" + value);
    }

    public final int getValue() {
        return value;
    }

    public final void release() {
        itoa.dispose();
        // After release the row must not be drawn or set again, since the text object is gone.
        itoa = null;
    }
}
