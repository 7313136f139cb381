/*
 * Handler for the per-slot summon buttons. When GuildData reports loaded, it forwards to
 * MatrixPanel.onSummonClicked(). Otherwise it shows RecruitDialog.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.RecruitDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SummonClickListener implements ActionButtonHandler
{
    final MatrixPanel owner;
    
    SummonClickListener(final MatrixPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        if (GuildData.getInstance().isLoaded()) {
            this.owner.onSummonClicked();
        }
        else if (RecruitDialog.isOpen()) {
            RecruitDialog.getInstance().dismiss();
            RecruitDialog.getInstance().setListener(new SummonConfirmListener(this));
        }
        else {
            RecruitDialog.getInstance().start();
        }
    }
}
