/*
 * Opens the menu for a beast already placed in a hero's hunt slot. Only a slot that is not active
 * and holds a beast opens anything. The menu offers a swallow choice handled by
 * SwallowConfirmHandler and an unequip choice handled by UnequipHandler, and both handlers receive
 * this object and the slot entry.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BeastCellMenuHandler implements ActionButtonHandler {
	final LifeHuntingPanel owner;

	BeastCellMenuHandler(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		// The button's user data is an object array whose second element is the slot index, stored
		// as a Short.
		final short shortValue = (Short) ((Object[]) actionButton.getUserData())[1];
		final HuntTarget slot = HuntManager.getInstance()
				.findHunt(this.owner.selectedHeroId, this.owner.huntType)
				.findSlot(shortValue);
		if (!slot.isActive() && slot.getTarget() != null) {
			// A max experience of 0 only shows a warning text, and no menu opens.
			if (slot.getTarget().getMaxExp() == 0) {
				new FloatingText("该命魄无法吞噬其他命魄!", 16711680, 0).start();
			} else {
				ChoiceDialog
						.getInstance()
						.openSimple(
								slot.getTarget(),
								actionButton.getPosX()
										+ this.owner.lockerImage.getWidth(),
								actionButton.getPosY()
										+ this.owner.lockerImage.getHeight(),
								(byte) 0,
								new String[] { "吞噬", "卸下" },
								new ActionButtonHandler[] {
										new SwallowConfirmHandler(this, slot),
										new UnequipHandler(this, slot) })
						.start();
			}
		}
	}
}
