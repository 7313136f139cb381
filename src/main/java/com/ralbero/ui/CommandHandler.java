/*
 * Callback taking the picker, the chosen command id and the sending container.
 */
package com.ralbero.ui;

public interface CommandHandler {

  void onItemSelected(ItemPicker listBox, int commandId, Container sender);
}
