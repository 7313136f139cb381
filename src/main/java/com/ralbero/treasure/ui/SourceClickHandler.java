/*
 * Handles clicks on the upper source button of the compound dialog. It opens the choice dialog for
 * the board's selected item, or closes an open one and lets SourceConfirmCallback reopen it.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class SourceClickHandler implements ActionButtonHandler {
   final CompoundDialog owner;

   SourceClickHandler(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      TreasureItem item = this.owner.board.getSelectedItem();
      if (ChoiceDialog.isOpen()) {
         // close the open choice dialog first; the callback reopens it for this item
         ChoiceDialog.getInstance().setCloseListener((Window)null);
         ChoiceDialog.getInstance().setCloseListener(new SourceConfirmCallback(this, item));
         ChoiceDialog.getInstance().dismiss();
      } else {
         // Uses the card position that SourcePainter stored on the selected item during its last
         // paint.
         ChoiceDialog.getInstance().openSimple(item.getStats(), item.getCardX(), item.getCardY(), (byte)1, new String[]{"碎片合成", "副本获取"}, new ActionButtonHandler[]{this.owner.createSlotClick(item), this.owner.createSlotClick(item)}).start();
      }

   }
}
