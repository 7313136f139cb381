/*
 * On click, plays a sound and, if UpgradeState holds a result, opens CraftHelper's confirm view
 * for that result's item at the button's screen center.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResultSlotClickListener implements ActionButtonHandler {
    final AdvancePanel owner;

    ResultSlotClickListener(AdvancePanel panel) {
        owner = panel;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        EquipSlot slot = UpgradeState.getInstance().getResult();
        // Without a result the click only plays the sound.
        if(slot != null) {
            int centerX = button.getScreenX() + button.getWidth() / 2;
            int centerY = button.getScreenY() + button.getHeight() / 2;
            CraftHelper.showConfirm(slot.getItem(), centerX, centerY, true);
        }
    }
}
