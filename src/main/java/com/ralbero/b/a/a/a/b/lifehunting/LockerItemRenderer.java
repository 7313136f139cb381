/*
 * Draws each locker row as a compact soul view and, for locked beasts, adds the dialog's lock
 * image.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.panel.ListDecorator;
import com.ralbero.platform.Renderer;

final class LockerItemRenderer implements ListDecorator {
	final LockerDialog owner;
	
	LockerItemRenderer(LockerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void decorate(Renderer g, Object item, int left, int top, int width, int height) {
		if (item != null) {
			HunterBeast beast = (HunterBeast) item;
			LifeSoulRenderer.getInstance().drawCompact(g, beast, left, top, height);
			if (beast.isLocked2()) {
				// The image sits 5 px in from the right edge and is centred vertically, so a 100
				// px row with a 40 px image draws it at top + 30.
				g.drawTexture(owner.image, 
						left + width - owner.image.getWidth() - 5, 
						(height - owner.image.getHeight()) / 2 + top);
			}
		}
	}
}
