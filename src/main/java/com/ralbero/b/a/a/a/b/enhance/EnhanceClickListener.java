/*
 * Handles a tap on a material slot button in the upgrade panel. It refuses with a floating message
 * when the target's configured level has reached the player's level or the target's own level cap.
 * Otherwise it finds the slot by the button's index and, if allowed, uses one and starts the slot
 * effect at the button.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EnhanceClickListener implements ActionButtonHandler {
	final UpgradePanel owner;

	EnhanceClickListener(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		if (owner.target.getConfig().getLevel() >= GameManager.getInstance()
				.getPlayerStats().getPlayer().getLevel()) {
			new FloatingText("装备等级已达到您的角色等级!", 16711680, 0).start();
		} else if (owner.target.getConfig().getLevel() >= owner.target
                		.getLevel()) {
			new FloatingText("装备等级已达当前品质的上限!", 16711680, 0).start();
		} else {
			// The user data must be an Integer. An index past the end of the item list is ignored
			// without a message.
			int index = (Integer) button.getUserData();
			if (index <= UpgradeItemList.getInstance().getItems().size() - 1) {
				UpgradeSlot slot = (UpgradeSlot) UpgradeItemList.getInstance()
						.getItems().elementAt(index);
				// With restrictToMaterials set, only items of sub-type 6 are accepted, and other
				// slots do nothing, not even play a sound.
				if (!owner.restrictToMaterials
						|| slot.getItem().getSubType() == 6) {
					SoundBank.getInstance().play(1007);
					// A current speed of zero shows the item name with a message instead of using
					// the slot. The effect starts only when tryUse returns true.
					if (owner.target.getDetail().getCurrentSpeed() == 0) {
						new FloatingText(new StringBuilder(String.valueOf(owner.target.getConfig().getName())).append(" 已满级!").toString(), 16711680, 0).start();
					} else {
                        if(slot.tryUse()) {
                            owner.launchSlotEffect(slot, button.getScreenX(), button.getScreenY());
                        }
					}
				}
			}
		}
	}
}
