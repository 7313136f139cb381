/*
 * Confirm-button handler for the discard dialog: it runs sell() on a SellWindow created with a
 * null slot, then dismisses the owning dialog.
 */
package com.ralbero.items.tips;

import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DiscardConfirmListener implements ActionButtonHandler
{
    final DiscardConfirmDialog owner;

    DiscardConfirmListener(DiscardConfirmDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onAction(ActionButton action_button)
    {
        SellWindow.create((EquipSlot)null).sell();
        owner.dismiss();
    }
}
