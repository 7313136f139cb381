/*
 * Reopens the sell window once the window it listens to is disposed. The new window is for the
 * bag's current selection, centred at 400x280 over an open ChoiceDialog, or started without bounds
 * set otherwise. BagActionHandler attaches it when 卖出 is pressed while a SellWindow is already
 * open.
 */
package com.ralbero.items.tips;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class PopupRefreshListener implements WindowListener {
   final BagActionHandler handler;

   PopupRefreshListener(BagActionHandler actionHandler) {
      this.handler = actionHandler;
   }

   @Override
   public final void onStateChanged(Window window, byte event) {
      if (window.state == Window.WINDOW_STATE_DISPOSED) {
         if (ChoiceDialog.isOpen()) {
            int x = ChoiceDialog.getInstance().getX() + (ChoiceDialog.getInstance().getWidth() - 400) / 2;
            int y = ChoiceDialog.getInstance().getY() + (ChoiceDialog.getInstance().getHeight() - 280) / 2;
            SellWindow.create(this.handler.bagScreen.selectedItem).setBounds(x, y, 400, 280);
            SellWindow.getInstance().start();
         } else {
            SellWindow.create(this.handler.bagScreen.selectedItem).start();
         }
      }
   }
}
