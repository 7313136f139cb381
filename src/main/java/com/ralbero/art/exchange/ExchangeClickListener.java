/*
 * Button handler that starts the ExchangeWindow singleton; unlike the train button, it leaves this
 * window open.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExchangeClickListener implements ActionButtonHandler {
   final SixArtWindow owner;

   ExchangeClickListener(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final void onAction(ActionButton button) {
      (ExchangeWindow.getInstance()).start();
   }
}
