/*
 * Receives the item at the index just set by ComboBox.setSelectedIndex.
 */
package com.ralbero.ui;

public interface ComboSelectListener {

  public void onValueSet(Object value);
}
