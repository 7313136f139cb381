/*
 * Handles the source button on an ingredient card: it plays a sound, makes the upgrade window the
 * card's close listener and opens that window with the card and the ingredient's item.
 */
package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.equipupgrade.EquipUpgradeWindow;

final class OpenPathAction implements ActionButtonHandler {
   OpenPathAction(CompoundWindow window, CompoundIngredient ingredient) {
      this.owner = window;
      this.item = ingredient;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      EquipUpgradeWindow upgradeWindow = EquipUpgradeWindow.getInstance();
      // The listener is set before open, so the upgrade window is registered with the card by the
      // time it opens.
      ChoiceDialog.getInstance().setCloseListener(upgradeWindow);
      upgradeWindow.open(ChoiceDialog.getInstance(), this.item.getItem());
   }

   private final CompoundIngredient item;
   final CompoundWindow owner;
}
