/*
 * Sends the request to train one stat row once the user confirms it, then closes the confirm
 * dialog. The entry and the target item come through the TrainSlotClick that created this handler,
 * together with the row's train button and the row index. That train button is disabled first, so
 * the row shows as busy while the request is pending.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class ConfirmTrainAction implements ActionButtonHandler {
    final TrainSlotClick owner;
    private final ActionButton choiceButton;
    private final byte slotIndex;

    ConfirmTrainAction(TrainSlotClick owner, ActionButton choiceButton, byte slotIndex) {
        this.owner = owner;
        this.choiceButton = choiceButton;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onAction(ActionButton confirmButton) {
        // Disables the row's train button before sending.
        choiceButton.setDisabled(true);
        Packet packet = Packet.create(12578);
        packet.getBody().write(owner.owner.playerData.getType());
        // Entry type 1 writes 0L as the id in both the body and the trailer. Any other type writes
        // its real id, in the same pattern the other request handlers use.
        if (owner.owner.playerData.getType() == 1) {
            packet.getTrailer().write(0L);
            packet.getBody().write(0L);
        } else {
            packet.getTrailer().write(owner.owner.playerData.getId());
            packet.getBody().write(owner.owner.playerData.getId());
        }
        packet.getTrailer().write(owner.owner.equipTarget.getTimestamp());
        packet.getTrailer().write(slotIndex);
        packet.getBody().write(owner.owner.equipTarget.getIconType());
        packet.getBody().write(slotIndex);
        // The loading overlay is shown before sending. The dialog to dismiss comes from the
        // confirm button's user data, not from the row's train button.
        OverlayManager.showLoadingDialog();
        packet.send();
        AnimatedScreen dialog = (AnimatedScreen) confirmButton.getUserData();
        dialog.dismiss();
    }
}
