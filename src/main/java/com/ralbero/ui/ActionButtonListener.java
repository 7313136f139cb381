/*
 * Turns pointer and drag callbacks for one ActionButton into handler and listener calls, and keeps
 * the button's state byte at 1 from a press until the matching release or drag exit.
 */
package com.ralbero.ui;

/**
 * Forwards events to the button's handler and listener only while the button is visible and
 * disabled is false.
 */
final class ActionButtonListener implements WidgetListener {
   
   /**
    * Fields of this button are read and written directly, so changes to their names or meaning in
    * ActionButton must be mirrored here.
    */
   final ActionButton owner;
   
   ActionButtonListener(ActionButton owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onDragOver() {
   }
   
   @Override
   public final void onPointerTap(int x, int y) {

      if (owner.isVisible()) {
         if (!owner.disabled) {
            // Taps go only to the handler; the press listener is never told about a tap.
            if(owner.handler!=null)  owner.handler.onAction(owner);

         }
      }
   }
   
   @Override
   public final void onPointerDown(int x, int y, int pointer, Widget widget) {

      if (owner.isVisible()) {
         if(!owner.disabled){
            // onPress runs before state becomes 1, so the listener still sees the value from
            // before the press.
            if(owner.listener!=null) owner.listener.onPress(owner);
            owner.state = 1;
          }
      }
   }

   @Override
   public final void onDragEnter() {
      if (owner.isVisible()) {
         if (!owner.disabled) {
            if(owner.listener!=null) owner.listener.onDragEnter(owner);
         }
      }
   }
   
   @Override
   public final void onPointerUp(int x, int y, int pointer, Widget widget) {

      if (owner.isVisible()) {
         if (!owner.disabled) {
            // onRelease likewise runs before the reset, so the listener sees the state as it was
            // during the press, usually 1.
            if(owner.listener!=null) owner.listener.onRelease(owner);
            owner.state = 0;
         }
      }
   }
   
   @Override
   public final void onDragExit() {
      if (owner.isVisible()) {

         if (!owner.disabled) {
            owner.state = 0;
            // state is reset before onDragExit, so the listener already sees 0.
            if(owner.listener!=null) owner.listener.onDragExit(owner);
         }
      }
   }
}
