/*
 * Holds the shared fonts and a base path for the game UI. Every font is created once, when the
 * class loads, using the same face and style 1 and differing only in point size, from 9 to 50. A
 * single eagerly built instance carries the base path, which outside code changes only through
 * ResourceRootSetter.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;

public final class GameResources {
   public static final Font fontSize15 = DefaultPlatform.getDefault().createFont("黑体", 1, 15);
   public static final Font fontSize18 = DefaultPlatform.getDefault().createFont("黑体", 1, 18);
   public static final Font fontSize20 = DefaultPlatform.getDefault().createFont("黑体", 1, 20);
   public static final Font fontSize22 = DefaultPlatform.getDefault().createFont("黑体", 1, 22);
   public static final Font fontSize24 = DefaultPlatform.getDefault().createFont("黑体", 1, 24);
   public static final Font fontSize26 = DefaultPlatform.getDefault().createFont("黑体", 1, 26);
   public static final Font fontSize28 = DefaultPlatform.getDefault().createFont("黑体", 1, 28);
   public static final Font fontSize30 = DefaultPlatform.getDefault().createFont("黑体", 1, 30);
   public static final Font fontSize35 = DefaultPlatform.getDefault().createFont("黑体", 1, 35);
   public static final Font fontSize40 = DefaultPlatform.getDefault().createFont("黑体", 1, 40);
   public static final Font fontSize50 = DefaultPlatform.getDefault().createFont("黑体", 1, 50);
   public static final Font fontSize9 = DefaultPlatform.getDefault().createFont("黑体", 1, 9);

   /**
    * Built with the class, so getInstance never returns null.
    */
   private static GameResources instance = new GameResources();
   private String basePath = "/mnt/sdcard/wob/";

   private GameResources() {
   }

   public static GameResources getInstance() {
      return instance;
   }

   /**
    * Package-private; ResourceRootSetter is the public route to it.
    */
   final void setBasePath(String path) {
      this.basePath = path;
   }
}
