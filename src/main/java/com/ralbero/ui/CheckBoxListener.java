/*
 * Turns a tap on a CheckBox into a flip of its checked flag followed by a CheckListener call;
 * pointer down, up and drag callbacks do nothing.
 */
package com.ralbero.ui;

final class CheckBoxListener implements WidgetListener {

   final CheckBox owner;

   CheckBoxListener(CheckBox owner) {
     this.owner = owner;
   }

   @Override
   public final void onDragOver() {
   }

   @Override
   public final void onPointerTap(int x, int y) {
      // A box whose enabled flag is false ignores taps and sends no notification.
      if (owner.enabled) {

         //toggle state
         if (owner.checked) {
            owner.checked = false;

         }
         else
            owner.checked = true;

         if(owner.listener!=null) owner.listener.onCheckedChanged(owner.checked);

      }
   }

   @Override
   public final void onPointerDown(int x, int y, int pointer,Widget owner) {
   }

   @Override
   public final void onDragEnter() {
   }


   @Override
   public final void onPointerUp(int x, int y, int pointer, Widget widget) {
   }

   @Override
   public final void onDragExit() {

   }
}
