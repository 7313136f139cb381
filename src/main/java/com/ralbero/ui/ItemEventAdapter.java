/*
 * Widget listener for a TextBox: every event but a tap is ignored, and a tap opens the platform
 * text input for the box with its click id.
 */
package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;

final class ItemEventAdapter implements WidgetListener {

  final TextBox owner;

  @Override
  public final void onDragExit() {
  }

  ItemEventAdapter(TextBox ownerItem) {
    owner = ownerItem;
  }

  @Override
  public final void onDragOver() {

  }

  @Override
  public final void onPointerUp(int x, int y, int pointerId, Widget sender) {}

  @Override
  public final void onPointerDown(int x, int y, int pointerId, Widget sender) {

  }

  @Override
  public final void onPointerTap(int x, int y) {

      // The clickable flag starts false, so taps do nothing until setClickable(true) is called.
      if (owner.clickable)
          DefaultPlatform.getDefault().getTextInput().show(owner, owner.clickId);

  }


  @Override
  public final void onDragEnter() {

  }


}
