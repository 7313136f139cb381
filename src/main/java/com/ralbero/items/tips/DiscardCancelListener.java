/*
 * Cancel-button handler for the discard confirmation dialog: pressing it only dismisses the owning
 * dialog, so nothing is sold or discarded.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DiscardCancelListener implements ActionButtonHandler
{
    final DiscardConfirmDialog owner;

    DiscardCancelListener(DiscardConfirmDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onAction(ActionButton action_button)
    {
        owner.dismiss();
    }

}
