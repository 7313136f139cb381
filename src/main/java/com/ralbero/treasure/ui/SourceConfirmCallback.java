/*
 * Reopens the choice dialog for the selected item captured by SourceClickHandler once the
 * previously open choice dialog reports disposal; any other state change is ignored.
 */
package com.ralbero.treasure.ui;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SourceConfirmCallback implements WindowListener {
   private final TreasureItem slot;
   final SourceClickHandler owner;

   SourceConfirmCallback(SourceClickHandler owner, TreasureItem slot) {
      this.owner = owner;
      this.slot = slot;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
      if (state == Window.WINDOW_STATE_DISPOSED) {
         // The two option handlers come from the dialog reached through owner.owner, the same
         // factory that SourceClickHandler uses.
         ChoiceDialog.getInstance().openSimple(this.slot.getStats(), this.slot.getCardX(), this.slot.getCardY(), (byte)1, new String[]{"碎片合成", "副本获取"}, new ActionButtonHandler[]{this.owner.owner.createSlotClick(this.slot), this.owner.owner.createSlotClick(this.slot)}).start();
      }

   }
}
