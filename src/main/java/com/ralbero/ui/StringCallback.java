/*
 * Callback taking a text field and its new string value.
 */
package com.ralbero.ui;

public interface StringCallback {

  void onTextChanged(TextField editBox, String value);
}
