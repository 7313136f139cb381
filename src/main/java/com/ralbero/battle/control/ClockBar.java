/*
 * A single status strip created on first use, 400 by 30 pixels at x 5 and 30 pixels above the
 * screen bottom. ClockBarPainter draws it using the time buffer, formatter and two labels held
 * here.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Container;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClockBar extends Container {
   private static ClockBar instance = null;
   /**
    * The painter reuses this Date and formatter on every paint rather than allocating new ones.
    */
   Date currentTime = new Date();
   SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
   Cursor delayLabel = DefaultPlatform.getDefault().createText("\u5ef6\u8fdf");
   Cursor clockLabel = DefaultPlatform.getDefault().createText("");

   private ClockBar() {
	  super.setRect(5, DefaultPlatform.getDefault().getScreenHeight() - 30, 400, 30);
	  super.setPainter(new ClockBarPainter(this));
   }

   public static ClockBar getInstance() {
	  if(instance == null) {
		 instance = new ClockBar();
	  }

	  return instance;
   }

   @Override
   public final void release() {
	  // Clearing the static first lets the next getInstance build a new bar, while this bar's
	  // labels are left null.
	  instance = null;
	  this.delayLabel.dispose();
	  this.delayLabel = null;
	  this.clockLabel.dispose();
	  this.clockLabel = null;
   }
}
