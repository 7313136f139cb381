/*
 * Container that shows a title and a number through two platform text objects; installPainter
 * attaches a CounterPainter, which reads both fields.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Container;

public final class CounterPanel extends Container {
   Cursor countText = DefaultPlatform.getDefault().createText("");
   Cursor titleText = DefaultPlatform.getDefault().createText("");

   /**
    * Disposes and nulls both texts after the base release, so setCount or setText afterwards would
    * throw.
    */
   @Override
public final void release() {
      super.release();
      this.titleText.dispose();
      this.titleText = null;
      this.countText.dispose();
      this.countText = null;
   }

   public final void setCount(int count) {
      this.countText.setText(new StringBuilder(String.valueOf(count)).toString());
   }

   @Override
public final void setText(String text) {
      super.setText(text);
      this.titleText.setText(text);
   }

   public final void installPainter() {
      super.setPainter(new CounterPainter(this));
   }
}
