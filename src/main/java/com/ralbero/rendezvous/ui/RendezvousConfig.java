/*
 * Holds settings decoded from reply 3314945 by RendezvousPacketHandler: a level range, a cooldown,
 * a name, a tier byte and two short sizes. One instance belongs to each RendezvousManager, so it
 * is discarded when the manager is released.
 */
package com.ralbero.rendezvous.ui;

public final class RendezvousConfig {
   private int minLevel;
   private int maxLevel;
   private int cooldown;
   private String name;
   private byte tier;
   private short width;
   private short height;

   public final void setTier(byte tier) {
      this.tier = tier;
   }

   public final void setMinLevel(int minLevel) {
      this.minLevel = minLevel;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setWidth(short width) {
      this.width = width;
   }

   public final void setMaxLevel(int maxLevel) {
      this.maxLevel = maxLevel;
   }

   public final void setHeight(short height) {
      this.height = height;
   }

   public final void setCooldown(int cooldown) {
      this.cooldown = cooldown;
   }
}
