/*
 * Paints one row of the tab list. The selected row (found true) gets the highlight texture and the
 * others get the normal one; each texture is centred in the row, and the text is centred
 * horizontally at y + 30.
 */
package com.ralbero.activity;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ComboItemPainter;

final class ActivityTabRenderer implements ComboItemPainter {

	final ActivityCenter owner;
	
	ActivityTabRenderer(ActivityCenter center) {
        this.owner = center;
    }
	
	@Override
	public final int getHeight() {
		// The row height follows the highlight texture, so that texture is vertically flush and
		// the normal texture is centred within it.
		return owner.highlightBackground.getHeight();
	}

	@Override
	public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean found, int level, boolean item_selected) {
		if (found) {
			// For example, with width 300 and a 280 px texture, the texture is drawn at x + 10.
			renderer.drawTexture(owner.highlightBackground, x + (width - owner.highlightBackground.getWidth()) / 2, y + (this.getHeight() - owner.highlightBackground.getHeight()) / 2);
		} else {
			renderer.drawTexture(owner.background13, x + (width - owner.background13.getWidth()) / 2, y + (this.getHeight() - owner.background13.getHeight()) / 2);
		}
		Cursor text = (Cursor)item;
		
		renderer.drawText(text, 0xEEDD75, 0, 
				x + (width - renderer.getFont().measureText(text.toString()))/2, 
				y + 30, Alignment.LEFT);
	}

	@Override
	public final int getWidth() {
		// ActivityCenter adds this to getHeight when it sizes the list, so 0 means the rows are
		// not spaced apart.
		return 0;
	}

}
