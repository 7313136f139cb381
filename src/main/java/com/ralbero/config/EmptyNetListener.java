/*
 * NetListener whose open, error and connecting callbacks all do nothing, for places where network
 * events need no handling.
 */
package com.ralbero.config;

import com.ralbero.app.net.NetListener;

public final class EmptyNetListener implements NetListener {
   @Override
   public final void onOpened() {
   }

   @Override
   public final void onError(byte code, Exception error) {
   }

   @Override
   public final void onConnecting() {
   }
}
