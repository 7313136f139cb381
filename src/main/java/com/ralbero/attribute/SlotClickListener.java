/*
 * Handles a click on one equipment slot button by finding that slot's card through the first
 * item's registered slot set. If the slot holds a card, it opens a ChoiceDialog centred on the
 * button. The dialog offers the single strengthen option, wired to StrengthenCloseListener, only
 * when the local player is the one being viewed.
 */
package com.ralbero.attribute;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotClickListener implements ActionButtonHandler {
    /**
     * The parent panel.
     */
    final EquipSlotsPanel panel;

    /**
     * The slot.
     */
    private final byte slotType;

    SlotClickListener(EquipSlotsPanel panel, byte type) {
        this.panel = panel;
        slotType = type;
    }

    @Override
    public final void onAction(ActionButton button) {
        // With no item loaded yet, the click does nothing.
        if (AttributeManager.getInstance().getItems().size() == 0) {
            return;
        }
        EquipItem item = ((EquipItem) AttributeManager.getInstance().getItems().elementAt(0));
        // A click on an empty slot does nothing, not even the sound.
        if (item.lookupInfo().findEntry(slotType).getItem() != null) {
            SoundBank.getInstance().play(1007);
            // Compares the local player's unit id with EquipWindow's selected index; getInstance
            // creates a window if none exists.
            if (GameManager.getInstance().getPlayerStats().getPlayer().getUnitId() == EquipWindow.getInstance().getSelectedIndex()) {
                // The dialog is anchored at the button centre; for example, a button at 30,50 with
                // size 80 gives 70,90.
                ChoiceDialog.getInstance().openSimple(item.lookupInfo().findEntry(slotType).getItem(),
                        button.getPosX() + button.getWidth() / 2,
                        button.getPosY() + button.getHeight() / 2,
                        (byte) 1,
                        new String[]{"强化"},
                        new ActionButtonHandler[]{
                                new StrengthenCloseListener(panel, item.lookupInfo().findEntry(slotType).getItem())}).start();
            } else {
                // For another player's equipment, the dialog only shows the card, with null labels
                // and handlers.
                ChoiceDialog.getInstance().openSimple(item.lookupInfo().findEntry(slotType).getItem(),
                        button.getPosX() + button.getWidth() / 2,
                        button.getPosY() + button.getHeight() / 2,
                        (byte) 1,
                        null,
                        null).start();
            }
        }
    }
}
