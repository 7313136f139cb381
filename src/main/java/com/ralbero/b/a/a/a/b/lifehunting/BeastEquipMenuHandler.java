/*
 * Opens the menu for a beast picked in a grid view, with an equip choice handled by EquipHandler
 * and a swallow choice handled by SwallowMenuHandler. Entries without a beast open nothing.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemSelectListener;

final class BeastEquipMenuHandler implements ItemSelectListener {
	final LifeHuntingPanel owner;
	private final GridView anchor;

	BeastEquipMenuHandler(final LifeHuntingPanel owner, final GridView anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void onItemSelected(final Object userData) {
		final HuntTarget huntTarget = (HuntTarget) userData;
		if (huntTarget.getTarget() != null) {
			final int centerX = this.anchor.getPosX() + this.anchor.getWidth() / 2;
			final int centerY = this.anchor.getPosY() + this.anchor.getHeight() / 2;
			int posX;
			// The menu goes to the side of the anchor that faces its center. An origin right of
			// the midpoint puts the menu 480 left of that origin; otherwise the menu starts just
			// past the frame image's width.
			if (this.anchor.getOriginX() > centerX) {
				posX = this.anchor.getOriginX() - 480;
			} else {
				posX = this.anchor.getOriginX() + this.owner.frameImage.getWidth();
			}
			int posY;
			// The same rule applies vertically, using 250 above the origin or the frame image's
			// height below it.
			if (this.anchor.getOriginY() > centerY) {
				posY = this.anchor.getOriginY() - 250;
			} else {
				posY = this.anchor.getOriginY() + this.owner.frameImage.getHeight();
			}
			ChoiceDialog.getInstance().openSimple(huntTarget.getTarget(), posX, posY,
					(byte) 0, new String[] { "装备", "吞噬" },
					new ActionButtonHandler[] { new EquipHandler(this, huntTarget),
							new SwallowMenuHandler(this, huntTarget) }).start();
		}
	}
}
