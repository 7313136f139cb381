/*
 * Holds one attribute line of an item card, made of a stat type and a value. It renders the line
 * as the stat's display name followed by a plus sign and the value. ItemCard fills lines through
 * set, and the getters read back the same pair.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;

public final class AttributeLine {

  private int minValue;
  private int maxValue;
  private int step;
  private byte attrType;
  private int multiplier = 1;
  private int attrValue;

  public final Cursor getDisplayText() {
    // Builds a new page on each call from the current type and value; for value 12 the text ends
    // in " +12".
    return ResourceCache.getInstance().loadPage(GameDisplayUtils.getStatName(attrType) + " +" + attrValue);
  }

  /**
   * Alias of getDisplayText; getType and getValue below are aliases in the same way.
   */
  public final Cursor getLabel() { return getDisplayText(); }

  public final void set(byte type, int value) {
    this.attrType = type;
    this.attrValue = value;
  }


  public final void setMinValue(int value) {
    this.minValue = value;
  }

  public final byte getAttrType() {
    return attrType;
  }

  public final byte getType() { return getAttrType(); }

  public final void setMultiplier(int multiplier) {
    this.multiplier = multiplier;
  }

  public final int getAttrValue() {
    return attrValue;
  }

  public final int getValue() { return getAttrValue(); }

  public final void setMaxValue(int value) {
    this.maxValue = value;
  }

  public final void setStep(int step) {
    this.step = step;
  }
}
