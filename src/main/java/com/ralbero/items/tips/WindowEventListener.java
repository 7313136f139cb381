/*
 * Watches the bag window's state changes. When the bag starts closing, it dismisses any open
 * ChoiceDialog, SellWindow and DiscardConfirmDialog. On other changes, if the bag is in the
 * foreground and no EquipWindow is open, it opens EquipWindow, makes it the bag's parent so
 * cancel() closes it too, and docks the bag 50 px from the right edge.
 */
package com.ralbero.items.tips;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class WindowEventListener implements WindowListener {
   final BagScreen screen;

   WindowEventListener(BagScreen bagScreen) {
      this.screen = bagScreen;
   }

   @Override
   public final void onStateChanged(Window window, byte event) {
      if (window.state == Window.WINDOW_STATE_CLOSING) {
         if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
         }

         if (SellWindow.isOpen()) {
            SellWindow.create((EquipSlot)null).dismiss();
         }

         if (DiscardConfirmDialog.isOpen()) {
            DiscardConfirmDialog.getInstance().dismiss();
         }
      } else if (this.screen.state == Window.WINDOW_STATE_FOREGROUND && !EquipWindow.isOpen()) {
         EquipWindow.getInstance().disableKeepOpen();
         EquipWindow.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_LEFT);
         EquipWindow.getInstance().start();
         this.screen.setParentWindow(EquipWindow.getInstance());
         this.screen.moveBy(DefaultPlatform.getDefault().getScreenWidth() - 550 - 50, this.screen.getY());
      }

   }
}
