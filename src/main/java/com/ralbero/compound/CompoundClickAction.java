/*
 * Handles a click on the main ingredient slot by showing the selected ingredient's item card with
 * a single source button. If a card is already open, it hands the new card to a
 * CompoundResultAction close listener and dismisses the old one, so the new card opens only after
 * the old one is gone.
 */
package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class CompoundClickAction implements ActionButtonHandler {
   CompoundClickAction(CompoundWindow window) {
      this.owner = window;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      CompoundIngredient ingredient = CompoundManager.getInstance().getState().getSelected();
      // An open card is closed first; the new one opens once it is gone
      if(ChoiceDialog.isOpen()) {
         ChoiceDialog.getInstance().setCloseListener((Window)null);
         ChoiceDialog.getInstance().setCloseListener(new CompoundResultAction(this, ingredient));
         ChoiceDialog.getInstance().dismiss();
      } else {
         // The card is placed at the x the slot painter last stored on the ingredient, and 1000
         // below the window top.
         ChoiceDialog.getInstance().openSimple(ingredient.getItem(), ingredient.getPosX(), this.owner.getY() + 1000, (byte)1, new String[]{"获取途径"}, new ActionButtonHandler[]{new RecipeInfoHandler(this.owner, ingredient)}).start();
      }

   }

   final CompoundWindow owner;
}
