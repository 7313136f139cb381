/*
 * Button handler that plays sound 1007, sets the shared CompoundWindow's source id from the stored
 * ItemCard, registers that window as ChoiceDialog's close listener, and starts it.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.compound.CompoundWindow;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OpenRoomHandler implements ActionButtonHandler {

    private final ItemCard target;

    OpenRoomHandler(ItemCard upgrade) {
        this.target = upgrade;
    }

    @Override
    public final void onAction(ActionButton action) {
        SoundBank.getInstance().play(1007);
        CompoundWindow bag = CompoundWindow.getInstance();
        // The source id comes from getDuration on the card, exactly as written.
        bag.setSourceId(target.getDuration());
        ChoiceDialog upgradeWindow = ChoiceDialog.getInstance();
        upgradeWindow.setCloseListener(bag);
        bag.start();
    }
}
