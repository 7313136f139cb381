/*
 * Opens a TrainPanel for the entry and the slot's equipped content; SixArtWindow enables this
 * button only when the slot is selected and has equipped content.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class WashClickListener implements ActionButtonHandler {
   final SixArtWindow owner;
   private final ArtEntry artEntry;
   private final EquipSlot artItem;

   WashClickListener(SixArtWindow owner, ArtEntry artEntry, EquipSlot artItem) {
      this.owner = owner;
      this.artEntry = artEntry;
      this.artItem = artItem;
   }

   @Override
public final void onAction(ActionButton button) {
      (TrainPanel.open(this.artEntry, this.artItem.getEquipped())).start();
   }
}
