/*
 * Paints the sell quantity field and, on every paint, brings the remaining-count label in line
 * with the entered quantity.
 */
package com.ralbero.items.tips;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class RemainingLabelRenderer implements TextFieldPainter {
    final SellWindow window;
    
    RemainingLabelRenderer(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void paintTextField(Renderer renderer, Texture background, Cursor label, int labelValue, Cursor text, int textValue, Cursor extra, int extraValue, int x, int y, int width, int height, Alignment alignment, boolean focused) {
        // The background band is inset 7 px from the top and 10 px from the bottom, because its
        // height is height - 17.
        renderer.fillRect(1711391, x, y + 7, width, height - 17);
        renderer.setFont(GameResources.fontSize26);
		// A value above the slot count is cut back to the count before the remaining label is
		// computed, so a count of 5 with text 8 gives text 5 and remaining 0.
		if (Long.parseLong(text.toString()) > this.window.item.getCount()) {
			this.window.item.getCount();
			text.setText(new StringBuilder(String.valueOf(this.window.item.getCount())).toString());
		}

		this.window.numberLabel.setText(Integer.toString(this.window.item.getCount() - Integer.parseInt(text.toString())));
        // The text is centred in the field and shifted 5 px down.
        renderer.drawText(16777215, text, x + (width - renderer.getFont().stringWidth(text.toString())) / 2, y + (height - renderer.getFont().getLineHeight()) / 2 + 5);
    }
}
