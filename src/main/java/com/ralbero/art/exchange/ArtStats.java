/*
 * Plain holder for one stat, with kind and value set together plus level and bonus; SixArtWindow
 * counts a stat only when its kind is neither 0 nor -1.
 */
package com.ralbero.art.exchange;

public final class ArtStats {
   private byte kind;
   private int level;
   private int bonus;
   private int value;

   public final byte getKind() {
      return this.kind;
   }

   public final void setKindAndValue(byte kind, int value) {
      this.kind = kind;
      this.value = value;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setBonus(int bonus) {
      this.bonus = bonus;
   }

   public final int getBonus() {
      return this.bonus;
   }

   public final int getValue() {
      return this.value;
   }
}
