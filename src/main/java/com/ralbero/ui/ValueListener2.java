package com.ralbero.ui;

public interface ValueListener2 {

  /**
   * Receives the selected item object, not its index.
   */
  public void onValueSet(Object value);
}
