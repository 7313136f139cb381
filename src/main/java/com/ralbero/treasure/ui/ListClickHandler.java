/*
 * Handles clicks on the two lower item buttons of the compound dialog. Each click opens the choice
 * dialog for the board item whose index the button carries, or closes an open one and lets
 * ListConfirmCallback reopen it.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ListClickHandler implements ActionButtonHandler {
   final CompoundDialog owner;

   ListClickHandler(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      int index = (Integer)button.getUserData();
      // With only one item in the list, clicking the second button only plays the sound.
      if (index <= this.owner.board.getItemList().size() - 1) {
         TreasureItem item = (TreasureItem)this.owner.board.getItemList().elementAt(index);
         item.getStats();
         if (ChoiceDialog.isOpen()) {
            // close the open choice dialog first; the callback reopens it for this item
            ChoiceDialog.getInstance().setCloseListener((Window)null);
            ChoiceDialog.getInstance().setCloseListener(new ListConfirmCallback(this, item));
            ChoiceDialog.getInstance().dismiss();
         } else {
            // Opens at the card position that ListItemPainter stored on its last paint, with one
            // handler from createSlotClick for each label.
            ChoiceDialog.getInstance().openSimple(item.getStats(), item.getCardX(), item.getCardY(), (byte)1, new String[]{"碎片合成", "副本获取"}, new ActionButtonHandler[]{this.owner.createSlotClick(item), this.owner.createSlotClick(item)}).start();
         }
      }

   }
}
