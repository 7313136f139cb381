/*
 * Receives a CheckBox's checked value after setChecked or a tap toggle.
 */
package com.ralbero.ui;

public interface CheckListener {

  public void onCheckedChanged(boolean check);
}
