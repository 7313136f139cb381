package com.ralbero.game.ui;

public final class ResourceRootSetter {
   /**
    * Passes the path unchanged to the package-private GameResources setter.
    */
   public static void setRootPath(String path) {
      GameResources.getInstance().setBasePath(path);
   }
}
