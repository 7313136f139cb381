package com.ralbero.attribute;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.enhance.EnhanceDialog;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class StrengthenCloseListener implements ActionButtonHandler {
    /**
     * The parent panel.
     */
    final EquipSlotsPanel panel;

    /**
     * The equipment card.
     */
    private final EquipmentCard attribute;

    StrengthenCloseListener(EquipSlotsPanel panel, EquipmentCard type) {
        this.panel = panel;
        attribute = type;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);

        // The enhance dialog starts before the choice dialog and the equip window are dismissed.
        EnhanceDialog.getInstance().start();


        ((AnimatedScreen) button.getUserData()).dismiss();
        // Guarded by isOpen so getInstance does not create a window just to dismiss it.
        if (EquipWindow.isOpen()) {
            EquipWindow.getInstance().dismiss();
        }
    }
}
