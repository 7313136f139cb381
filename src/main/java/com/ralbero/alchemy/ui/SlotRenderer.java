/*
 * Paints a slot button from one texture. The texture is drawn in full colour only while the screen
 * shows progress and its current tier equals this slot's index; otherwise it is drawn grayed.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class SlotRenderer implements ButtonPainter {
	final AlchemyScreen owner;
	private final int slotIndex;
	private final Texture slotWidget;
	SlotRenderer(AlchemyScreen owner, int slotIndex, Texture slotWidget) {
		this.owner = owner;
		this.slotIndex = slotIndex;
		this.slotWidget = slotWidget;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
		if (this.owner.showProgress && this.owner.currentTier == this.slotIndex) {
			renderer.drawImage(this.slotWidget, x, y);
		} else {
			// slots other than the one being refined are drawn grayed out
			this.slotWidget.setGray(true);
			renderer.drawImage(this.slotWidget, x, y);
			// Gray is switched off right after drawing, so the texture is left ungrayed for the
			// next draw.
			this.slotWidget.setGray(false);
		}

	}
}
