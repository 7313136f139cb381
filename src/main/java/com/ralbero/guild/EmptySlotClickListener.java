/*
 * Handler shared by every slot button. It acts only on a slot with no MatrixRole attached, and
 * only while the player holds no slot.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EmptySlotClickListener implements ActionButtonHandler
{
    final MatrixPanel owner;
    
    EmptySlotClickListener(final MatrixPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        if (actionButton.getUserData() == null && !this.owner.canSummon()) {
            // statSent makes this send once; MatrixPanel.clearStatSent() re-arms it.
            if (!this.owner.statSent) {
                this.owner.statSent = true;
                Packet.create(12837).send();
            }
        }
    }
}
