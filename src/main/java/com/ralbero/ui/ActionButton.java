/*
 * A clickable widget that draws itself through a ButtonPainter and reports taps to an
 * ActionButtonHandler and press, release and drag events to a ButtonPressListener. The
 * ActionButtonListener installed by the constructor does that dispatching by reading and writing
 * the package-private state, disabled, handler and listener fields directly. setPainter,
 * setRenderer and setStyle all store into the same painter field as setButtonPainter.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Renderer;

/**
 * ActionButton.
 */
public class ActionButton extends Widget {
   
   private ButtonPainter renderer;
   
   /**
    * Rests at 0; the listener sets it to 1 on pointer down and back to 0 on pointer up or drag
    * exit, while setState overwrites it directly.
    */
   byte state = 0;
   
   /**
    * While true the listener drops every event, and the value is also handed to the painter on
    * each paint.
    */
   boolean disabled=false;

   ActionButtonHandler handler = null;
   ButtonPressListener listener = null;

   public final void setState(byte state) {

     this.state = state;
   }

   /**
    * Creates a new ActionButton object.
    */
   public ActionButton() {
      super.setInteractive(true);
      super.setWidgetListener(new ActionButtonListener(this));
   }


   public void setButtonPainter(ButtonPainter r) {
      this.renderer = r;
   }

   public void setPainter(ButtonPainter r) {
      setButtonPainter(r);
   }

   public final void setRenderer(ButtonPainter r) {
      setButtonPainter(r);
   }

   public final void setStyle(ButtonPainter r) {
      setButtonPainter(r);
   }

   @Override
   public void release() {
   }

   public final void setHandler(ActionButtonHandler handler) {
     this.handler = handler;

   }

   public final void setOnAction(ActionButtonHandler handler) {
     setHandler(handler);
   }

   @Override
   public final void paintContent(Renderer g, int x, int y) {
     if (super.isVisible()) {
        // The skin painter is fetched on the first visible paint unless setButtonPainter supplied one.
        if (renderer == null) {
           SkinRegistry.getInstance();
           renderer = SkinRegistry.getButtonPainter();
        }
        
        // The last argument after disabled is the user data, which setListener(Window) sets to
        // that window.
        renderer.paintButton(g, prepareTextRenderer(), x, y, getWidth(), getHeight(), disabled, getUserData(),this);
      }
   }
   
   public final void setDisabled(boolean disabled) {
      this.disabled = disabled;
   }

   public final byte getState() {
      return state;
   }

   public final void setListener(ButtonPressListener listener) {
     this.listener = listener;
   }

   public final void setListener(ActionButtonHandler handler) {
     setHandler(handler);
   }

   /**
    * The window becomes both the manager and the user data that paintContent hands to the painter.
    */
   public final void setListener(Window w) {
      setManager(w);
      setUserData(w);
   }

}
