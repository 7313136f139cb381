/*
 * Widget listener for a TextField: every event but a tap is ignored, and a tap opens the platform
 * text input for the field, passing its scrollOffset.
 */
package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;

final class TextFieldListener implements WidgetListener {
  final TextField owner;

  @Override
  public final void onPointerUp(int x, int y, int pointerId, Widget sender) {}

  TextFieldListener(TextField ownerField) {
    owner = ownerField;
  }

  @Override
  public final void onPointerDown(int x, int y, int pointerId, Widget sender) {
  }

  @Override
  public final void onDragExit() {
  }

  @Override
  public final void onPointerTap(int x, int y) {
    // A disabled field ignores taps entirely, and no text input appears.
    if (owner.enabled)
       DefaultPlatform.getDefault().getTextInput().show(owner, owner.scrollOffset);
  }

  @Override
  public final void onDragEnter() {
  }

  @Override
  public final void onDragOver() {
  }
}
