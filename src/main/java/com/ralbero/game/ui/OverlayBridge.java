package com.ralbero.game.ui;

import com.ralbero.game.client.view.scene.loading.LoadingScreen;

public final class OverlayBridge {
   /**
    * Public route to the package-private setter; null leaves OverlayManager without a host.
    */
   public static void setOverlayHost(LoadingScreen host) {
      OverlayManager.setOverlayHost(host);
   }
}
