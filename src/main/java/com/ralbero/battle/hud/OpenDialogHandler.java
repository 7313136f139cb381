/*
 * Button handler that plays sound 1007 and then opens the shared EquipUpgradeWindow with the
 * shared ChoiceDialog and the ItemCard given at construction.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.equipupgrade.EquipUpgradeWindow;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OpenDialogHandler implements ActionButtonHandler {

    private final ItemCard target;

    OpenDialogHandler(ItemCard curToolbutton) {
        this.target = curToolbutton;
    }

    @Override
    public final void onAction(ActionButton action) {
        SoundBank.getInstance().play(1007);
        EquipUpgradeWindow equipUi = EquipUpgradeWindow.getInstance();
        ChoiceDialog upgradeWindow = ChoiceDialog.getInstance();
        // The equip window is registered as the dialog's close listener before open is called.
        upgradeWindow.setCloseListener(equipUi);
        equipUi.open(upgradeWindow, target);
    }
}
