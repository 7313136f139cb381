/*
 * Handles EquipPanel's unequip button. It sends the entry type and id, the equipped item's
 * timestamp and the slot's type, then shows the loading overlay.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class UnequipAction implements ActionButtonHandler {
    final EquipPanel owner;
    private final ArtEntry playerData;
    private final EquipSlot unequipItem;

    UnequipAction(EquipPanel owner, ArtEntry playerData, EquipSlot unequipItem) {
        this.owner = owner;
        this.playerData = playerData;
        this.unequipItem = unequipItem;
    }

    @Override
    public final void onAction(ActionButton button) {
        Packet packet = Packet.create(12576);
        packet.getBody().write(this.playerData.getType());
        if (this.playerData.getType() == 1) {
            packet.getTrailer().write(0L);
            packet.getBody().write(0L);
        } else {
            packet.getTrailer().write(this.playerData.getId());
            packet.getBody().write(this.playerData.getId());
        }
        // getEquipped() is used without a check, so the slot must hold an item.
        packet.getTrailer().write(this.unequipItem.getEquipped().getTimestamp());
        // Sends the slot's type, which SlotContainer sets to the slot's array position.
        // EquipAction sends an ArtSlot index instead.
        packet.getBody().write(this.unequipItem.getType());
        packet.send();
        OverlayManager.showLoadingDialog();
    }
}
