package com.ralbero.ui;

public interface ActionButtonHandler {

   /**
    * Called from ActionButtonListener.onPointerTap with the button that fired.
    */
   public void onAction(ActionButton button);
}
