/*
 * Handles a click on a treasure slot button after playing a sound. A slot that is not completed
 * opens the compound dialog with the slot and recipe, anchored at the button's screen centre. A
 * completed slot opens the slot window beside the button instead.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.treasure.compose.TreasureSlotWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemClickHandler implements ActionButtonHandler {
    final TreasurePanel owner;
    private final CompoundRecipe card;
    
    ItemClickHandler(TreasurePanel panel, CompoundRecipe recipe) {
        owner = panel;
        card = recipe;
    }
    
    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        // The button's user data must be a TreasureSlot, since getState is called on it straight
        // away.
        TreasureSlot slot = (TreasureSlot)actionButton.getUserData();
        
        if (slot.getState() != TreasureSlot.STATE_COMPLETED) {
            CompoundDialog dialog = CompoundDialog.getInstance();
            dialog.setData(slot, card);
            dialog.setAnchor(actionButton.getScreenX() + actionButton.getWidth() / 2, 
                               actionButton.getScreenY() + actionButton.getHeight() / 2);
            dialog.start();
        } else {
            // Offsets the window 88 pixels right and down from the button's position; for example,
            // a button at 100,40 gives 188,128.
            int slotX = actionButton.getPosX() + 93 - 5;
            int slotY = actionButton.getPosY() + 93 - 5;
            
            // An open slot window is closed first; the listener reopens it at the new position.
            if (TreasureSlotWindow.isOpen()) {
                TreasureSlotWindow.getInstance().setListener(new ConfirmMoveListener(this, slotX, slotY, slot));
                TreasureSlotWindow.getInstance().dismiss();
            } else {
                TreasureSlotWindow slotWindow = TreasureSlotWindow.getInstance();
                slotWindow.setPosX(slotX);
                slotWindow.setPosY(slotY);
                slotWindow.setSlot(slot);
                slotWindow.start();
            }
        }
    }
}
