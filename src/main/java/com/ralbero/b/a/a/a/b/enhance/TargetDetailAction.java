/*
 * Handles a click on the target box: when UpgradeState has a source it shows the confirm view for
 * that card at the button's screen centre, with false as the flag; otherwise it does nothing.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TargetDetailAction implements ActionButtonHandler {

	final AdvancePanel panel;

	TargetDetailAction(final AdvancePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAction(final ActionButton sender) {
		SoundBank.getInstance().play(1007);
		EquipmentCard targetItem = UpgradeState.getInstance().getSource();
		if (targetItem == null) {
			return;
		}

		// ItemDetailAction passes true here for material items; this box passes false.
		CraftHelper.showConfirm(targetItem, sender.getScreenX() + sender.getWidth() / 2, sender.getScreenY() + sender.getHeight() / 2, false);
	}
}
