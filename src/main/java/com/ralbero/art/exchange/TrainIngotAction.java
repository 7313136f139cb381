/*
 * Sends the request to train the whole item, paid in ingots. The packet carries the entry type and
 * id, the target's timestamp and icon type, and a true flag that sets it apart from
 * TrainTreasureAction's otherwise identical request. It ends with the count of locked rows and
 * their indices.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TrainIngotAction implements ActionButtonHandler {
    final TrainPanel owner;

    TrainIngotAction(TrainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton ingotButton) {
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
        packet.getTrailer().write(true);
        packet.getBody().write(owner.equipTarget.getIconType());

        // Counts every selected row, including rows of kind -1 or 0. LockToggle's trainCount
        // leaves those rows out.
        byte selectedCount = 0;
        for (int i = 0; i < owner.slotRows.length; i++) {
            if (owner.slotRows[i].isSelected()) {
                selectedCount++;
            }
        }

        // The count is written first so the reader knows how many index bytes follow. Example:
        // with rows 0 and 3 locked, the trailer gets 2, 0, 3 in ascending order.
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
