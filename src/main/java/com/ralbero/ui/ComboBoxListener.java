/*
 * Opens a new PopupList for the ComboBox on every tap and ignores all other pointer and drag
 * callbacks.
 */
package com.ralbero.ui;

final class ComboBoxListener implements WidgetListener {

   final ComboBox owner;

   ComboBoxListener(ComboBox owner) {
     this.owner = owner;
   }

   @Override
   public final void onDragOver() {
   }
   
   @Override
   public final void onPointerTap(int x, int y) {
      // The fallback reads the combo's box painter, which ComboBox assigns during its first paint,
      // so it relies on the combo having been painted.
      if(owner.popupWidth!=-1&&owner.popupHeight!=-1){
        (new PopupList(owner,  owner.popupWidth, owner.popupHeight,
                owner.items, owner.itemPainter)).start();
      }else{
        (new PopupList(owner, owner.boxPainter.getWidth(), 300,
                owner.items, owner.itemPainter)).start();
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
