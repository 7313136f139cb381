/*
 * Handles a tap on an art's equip slot: it dismisses any open EquipPanel, then opens a new one at
 * the button's position if the slot is selected and has equipped content.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotClickListener implements ActionButtonHandler {
    final SixArtWindow owner;
    private final EquipSlot artItem;
    private final ArtEntry artEntry;

    SlotClickListener(SixArtWindow owner, EquipSlot artItem, ArtEntry artEntry) {
        this.owner = owner;
        this.artItem = artItem;
        this.artEntry = artEntry;
    }

    @Override
	public final void onAction(ActionButton button) {
        // The dismissal happens even when no new panel follows.
        if (EquipPanel.isOpen()) {
            EquipPanel.getInstance().dismiss();
        }

        if (this.artItem.isSelected() && this.artItem.getEquipped() != null) {
            (new EquipPanel(this.artEntry, this.artItem, button.getPosX(), button.getPosY())).start();
        }

    }
}
