/*
 * Singleton holding a quality byte that starts at -1, a fixed scale of 0.75 and an enabled flag
 * that starts true. ClientBootstrap.startModules calls enable on each reset.
 */
package com.ralbero.config;

public final class TongResourceSet {
   private static TongResourceSet instance = new TongResourceSet();
   private byte quality = -1;
   private float scale = 0.75F;
   private boolean enabled = true;

   private TongResourceSet() {
   }

   public static TongResourceSet getInstance() {
      return instance;
   }

   public final void setQuality(byte quality) {
      this.quality = quality;
   }

   public final float getScale() {
      return this.scale;
   }

   public final byte getQuality() {
      return this.quality;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void enable() {
      this.enabled = true;
   }

   public final void disable() {
      this.enabled = false;
   }
}
