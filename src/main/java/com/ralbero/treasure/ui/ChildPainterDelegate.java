/*
 * Painter for the attribute-slot buttons that TreasurePanel.buildPage creates. It keeps nothing
 * from the panel it receives and leaves all drawing to the card object.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Draws the card bound to an attribute slot through AttributeCard.drawCard.
 */
final class ChildPainterDelegate implements ButtonPainter {

	ChildPainterDelegate(TreasurePanel treasurePanel) {

	}

	@Override
	public final void paintButton(Renderer gfx, Cursor text, int x, int y,
			int width, int height, boolean isEnabled, Object item,
			ActionButton button) {
		// A null item draws nothing. Any other value must be an AttributeCard, or the cast throws
		// ClassCastException.
		if (item != null)
			((AttributeCard) item).drawCard(gfx, x, y, width, height);
	}
}
