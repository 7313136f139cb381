/*
 * Close listener that opens the pending ingredient card once the previous card has been disposed.
 * It uses the same placement and source button as CompoundClickAction.
 */
package com.ralbero.compound;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CompoundResultAction implements WindowListener {
   CompoundResultAction(CompoundClickAction action, CompoundIngredient ingredient) {
      this.owner = action;
      this.item = ingredient;
   }

   @Override
   public final void onStateChanged(Window finalDialog, byte state) {
      // Other state changes are ignored, so the card opens only after the old dialog has fully
      // gone.
      if(state == Window.WINDOW_STATE_DISPOSED) {
         ChoiceDialog.getInstance().openSimple(this.item.getItem(), this.item.getPosX(), this.owner.owner.getY() + 1000, (byte)1, new String[]{"获取途径"}, new ActionButtonHandler[]{new RecipeInfoHandler(this.owner.owner, this.item)}).start();
      }

   }

   private final CompoundIngredient item;
   final CompoundClickAction owner;
}
