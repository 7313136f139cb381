/*
 * Holds one compound recipe's numbers and turns its bonuses into cached text pages for display.
 * The dialog reads id and layer for its requests. The recipe owns a vector of boards and a vector
 * of widgets, which release() empties.
 */
package com.ralbero.treasure.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.ui.widget.LoopAnimation;

import java.util.Vector;

/**
 * One recipe: id, level, stat type, layer and bonuses, plus the boards and widgets that release()
 * tears down.
 */
public final class CompoundRecipe {
   private short requiredLevel;
   private int id;
   private byte statType;
   private int layer;
   private Vector boards = new Vector();

   public final Vector getBoards() {
      return this.boards;
   }

   public final void setStatType(byte statType) {
      this.statType = statType;
   }

   public final void setSuccessRate(double successRate) {
      this.successRate = successRate;
   }

   public final void setAttackBonus(int attackBonus) {
      this.attackBonus = attackBonus;
   }

   public final void setRequiredLevel(short requiredLevel) {
      this.requiredLevel = requiredLevel;
   }

   /**
    * For an attack bonus of 25, the page text is "+25".
    */
   public final Cursor getAttackLabel() {
      return ResourceCache.getInstance().loadPage("+" + this.attackBonus);
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final double getSuccessRate() {
      return this.successRate;
   }

   public final void setPowerBonus(int powerBonus) {
      this.powerBonus = powerBonus;
   }

   public final byte getStatType() {
      return this.statType;
   }

   public final void setLayer(int layer) {
      this.layer = layer;
   }

   public final Vector getWidgets() {
      return this.widgets;
   }

   /**
    * Combines the layer and the power bonus into one line, in that order.
    */
   public final Cursor getLayerLabel() {
      return ResourceCache.getInstance().loadPage("第" + this.layer + "层   战斗力  +" + this.powerBonus);
   }

   public final int getId() {
      return this.id;
   }

   public final int getLayer() {
      return this.layer;
   }

   /**
    * Drains widgets first, then removes each board and calls its release. Both vectors are empty
    * afterwards, so a second call does nothing.
    */
   public final void release() {
      while(this.widgets.size() > 0) {
         // Every widget must be a AttributeCard, or this cast throws.
         LoopAnimation anim = ((AttributeCard)this.widgets.remove(0)).highlightAnim;
      }

      while(this.boards.size() > 0) {
         TreasureSlot board = (TreasureSlot)this.boards.remove(0);
         board.release();
      }

   }

   public final short getRequiredLevel() {
      return this.requiredLevel;
   }

   private int attackBonus;
   private double successRate;
   private Vector widgets = new Vector();
   /**
    * Starts at 0, so the layer label shows +0 until setPowerBonus is called.
    */
   private int powerBonus = 0;
}
