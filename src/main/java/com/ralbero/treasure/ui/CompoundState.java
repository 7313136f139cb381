/*
 * Keeps one eagerly created shared state for the compound feature: a level, a tier, an enabled
 * flag that starts false, and the list of recipes.
 */
package com.ralbero.treasure.ui;

import java.util.Vector;

public final class CompoundState {
   private static CompoundState instance = new CompoundState();
   private Vector recipes;
   private short level;
   private boolean enabled;
   private byte tier;

   private CompoundState() {
      this.enabled = false;
      this.recipes = new Vector();
   }

   public static CompoundState getInstance() {
      return instance;
   }

   public final void setTier(byte tier) {
      this.tier = tier;
   }

   public final void setLevel(short level) {
      this.level = level;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final short getLevel() {
      return this.level;
   }

   /**
    * Removes each recipe before releasing it, leaving the list empty. reset only does this and
    * leaves level, tier and enabled unchanged.
    */
   public final void releaseAll() {
      while(this.recipes.size() > 0) {
         ((CompoundRecipe)this.recipes.remove(0)).release();
      }

   }

   public final Vector getRecipes() {
      return this.recipes;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void reset() {
      this.releaseAll();
   }
}
