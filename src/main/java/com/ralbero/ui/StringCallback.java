package com.ralbero.ui;

public interface StringCallback {

  /**
   * Receives a string value delivered for the given TextField.
   */
  void onString(TextField editBox, String value);
}
