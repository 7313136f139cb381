/*
 * Sends the request to train the whole item, paid in treasure. It matches TrainIngotAction except
 * for the false flag after the timestamp. The trailer ends with the count of locked rows and then
 * their indices in ascending order.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TrainTreasureAction implements ActionButtonHandler {
    final TrainPanel owner;

    TrainTreasureAction(TrainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton treasureButton) {
        Packet packet = Packet.create(12577);
        packet.getBody().write(owner.playerData.getType());
        if (owner.playerData.getType() == 1) {
            packet.getTrailer().write(0L);
            packet.getBody().write(0L);
        } else {
            packet.getTrailer().write(owner.playerData.getId());
            packet.getBody().write(owner.playerData.getId());
        }
        packet.getTrailer().write(owner.equipTarget.getTimestamp());
        // false marks treasure payment; TrainIngotAction writes true at this position.
        packet.getTrailer().write(false);
        packet.getBody().write(owner.equipTarget.getIconType());

        // Counts every selected row, including rows of kind -1 or 0, so this can differ from
        // LockToggle's trainCount.
        byte selectedCount = 0;
        for (int i = 0; i < owner.slotRows.length; i++) {
            if (owner.slotRows[i].isSelected()) {
                selectedCount++;
            }
        }

        packet.getTrailer().write(selectedCount);
        for (byte i = 0; i < owner.slotRows.length; i++) {
            if (owner.slotRows[i].isSelected()) {
                packet.getTrailer().write(i);
            }
        }
        packet.send();
        OverlayManager.showLoadingDialog();
    }
}
