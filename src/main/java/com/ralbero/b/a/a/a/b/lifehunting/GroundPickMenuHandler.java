/*
 * Opens a one-choice pick menu for a beast lying in the item grid, handled by BeastActionHandler.
 * Cells with no beast open nothing.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class GroundPickMenuHandler implements ActionButtonHandler {
	final LifeHuntingPanel owner;

	GroundPickMenuHandler(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		final HuntTarget huntTarget = (HuntTarget) actionButton.getUserData();
		if (huntTarget.getTarget() != null) {
			// Example: a grid 600 wide has a half of 300. A cell 350 into the grid opens at its x
			// minus 480, while a cell 200 in opens at its own x. Both then shift by half the
			// spirit frame image size.
			final int halfGridWidth = this.owner.itemGridPanel.getWidth() / 2;
			final int offsetInGrid = actionButton.getPosX() - this.owner.itemGridPanel.getPosX();
			int posX;
			// open the menu to the left when the cell is in the right half of the grid
			if (halfGridWidth < offsetInGrid) {
				posX = actionButton.getPosX() - 480;
			} else {
				posX = actionButton.getPosX();
			}
			ChoiceDialog.getInstance().openSimple(huntTarget.getTarget(),
					posX + this.owner.spiritFrameImage.getWidth() / 2,
					actionButton.getPosY() + this.owner.spiritFrameImage.getHeight() / 2,
					(byte) 0, new String[] { "拾取" }, new ActionButtonHandler[] { new BeastActionHandler(this, huntTarget) })
					.start();
		}
	}
}
