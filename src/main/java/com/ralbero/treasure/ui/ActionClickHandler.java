/*
 * Handles a click on either option the choice dialog offers for a treasure item, choosing the
 * action by the clicked button's text. One label opens the equip-upgrade window for the item's
 * card. The other hands the card's duration to the compound window as its source id and starts
 * that window.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.compound.CompoundWindow;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.WindowListener;
import com.ralbero.ui.equipupgrade.EquipUpgradeWindow;

final class ActionClickHandler implements ActionButtonHandler {
   private final TreasureItem slot;
   final CompoundDialog owner;

   ActionClickHandler(CompoundDialog owner, TreasureItem slot) {
      this.owner = owner;
      this.slot = slot;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      // The text match ignores case; a button with any other text only plays the click sound.
      if ("副本获取".equalsIgnoreCase(button.getText())) {
         EquipUpgradeWindow window = EquipUpgradeWindow.getInstance();
         ChoiceDialog.getInstance().setCloseListener(window);
         window.open(ChoiceDialog.getInstance(), this.slot.getStats());
      } else if ("碎片合成".equalsIgnoreCase(button.getText())) {
         CompoundWindow.getInstance().setSourceId(this.slot.getStats().getDuration());
         CompoundWindow.getInstance().start();
      }

   }
}
