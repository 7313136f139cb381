/*
 * Handles EquipPanel's equip button. It builds a request from the entry type and id, the slot
 * item's timestamp and the ArtSlot index, sends it and shows the loading overlay. Nothing in the
 * panel is changed here.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EquipAction implements ActionButtonHandler {
    final EquipPanel owner;
    private final ArtEntry playerData;
    private final ArtSlot equipItem;

    EquipAction(EquipPanel owner, ArtEntry playerData, ArtSlot equipItem) {
        this.owner = owner;
        this.playerData = playerData;
        this.equipItem = equipItem;
    }

    @Override
    public final void onAction(ActionButton button) {
        Packet packet = Packet.create(12569);
        packet.getBody().write(this.playerData.getType());
        // Type 1 sends 0L instead of the entry's id, in both sections. Other types send getId().
        if (this.playerData.getType() == 1) {
            packet.getTrailer().write(0L);
            packet.getBody().write(0L);
        } else {
            packet.getTrailer().write(this.playerData.getId());
            packet.getBody().write(this.playerData.getId());
        }
        packet.getTrailer().write(this.equipItem.getItem().getTimestamp());
        // The body ends with the ArtSlot's index. UnequipAction instead sends the EquipSlot's
        // type.
        packet.getBody().write(this.equipItem.getIndex());
        packet.send();
        OverlayManager.showLoadingDialog();
    }
}
