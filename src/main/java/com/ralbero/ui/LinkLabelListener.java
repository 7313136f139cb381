/*
 * Takes the LinkLabel's pointer callbacks. Only a tap does anything: it flips the label's
 * package-visible checked flag and passes the new value on.
 */
package com.ralbero.ui;

/**
 * Toggles a LinkLabel the way CheckBoxListener toggles a CheckBox.
 */
final class LinkLabelListener implements WidgetListener {
   final LinkLabel owner;

   LinkLabelListener(LinkLabel owner) {
      this.owner = owner;
   }

   @Override
   public final void onDragOver() {
   }

   @Override
   public final void onPointerTap(int x, int y) {
      // The flag flips before the handler is called, so the handler gets the new state. With no
      // handler set, a tap still toggles.
      owner.checked = !owner.checked;
      if (owner.handler != null) owner.handler.onCheckedChanged(owner.checked);
   }

   @Override
   public final void onPointerDown(int pointerId, int x, int y, Widget widget) {
   }

   @Override
   public final void onDragEnter() {
   }

   @Override
   public final void onPointerUp(int pointerId, int x, int y, Widget widget) {
   }

   @Override
   public final void onDragExit() {
   }
}
