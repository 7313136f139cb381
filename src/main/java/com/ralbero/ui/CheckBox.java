/*
 * A toggle widget whose checked flag is drawn by a CheckBoxPainter and flipped by taps in
 * CheckBoxListener; both taps and setChecked report the new value to the CheckListener.
 */
package com.ralbero.ui;

import com.ralbero.e.render.CheckBoxPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Renderer;

public final class CheckBox extends Widget {

   private CheckBoxPainter renderer;
   CheckListener listener;
   boolean checked=false;
   boolean enabled = true;


   @Override
   public final void release() {
   }

   public CheckBox() {
     super.setInteractive(true);
     super.setWidgetListener(new CheckBoxListener(this));
   }

   public final void setRenderer(CheckBoxPainter r) {
      this.renderer = r;
   }

   public final void setListener(CheckListener ls) {
     this.listener = ls;
   }

   @Override
   public final void paintContent(Renderer g, int x, int y) {

      // Painted whether or not the widget is visible; the skin painter is fetched on first paint
      // unless setRenderer supplied one, and is then kept.
      if (renderer == null) {
         SkinRegistry.getInstance();
         renderer = SkinRegistry.getCheckBoxPainter();
      }
      renderer.paintCheckBox(g, prepareTextRenderer(), x, y, getWidth(), getHeight(), checked, enabled);

   }
   
   public final void setChecked(boolean checked) {
      this.checked = checked;
      // Notifies even when the value did not change, and regardless of enabled.
      if(listener!=null) listener.onCheckedChanged(checked);
   }
   
   public final boolean isChecked() {
      return checked;
   }

}
