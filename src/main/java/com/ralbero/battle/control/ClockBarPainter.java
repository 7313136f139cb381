/*
 * Paints the clock bar on one text row in a set order: the owner's fixed label, then the scene's
 * ping text coloured by latency, then the current time as HH:mm. Each label is placed just after
 * the previous one's measured width. The renderer's font is switched to size 22 and restored at
 * the end.
 */
package com.ralbero.battle.control;

import com.ralbero.game.ui.GameResources;
import com.ralbero.app.net.ColorTable;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClockBarPainter implements ItemPainter {
   final ClockBar owner;

   ClockBarPainter(ClockBar clockBar) {
	  this.owner = clockBar;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
	  int textX = x + 4;
	  int textY = y + 4;
	  // Refreshing the shared Date in place before formatting keeps the clock text current on
	  // every paint.
	  this.owner.currentTime.setTime(System.currentTimeMillis());
	  this.owner.clockLabel.setText(this.owner.timeFormat.format(this.owner.currentTime));
	  Font previousFont = renderer.getFont();
	  renderer.setFont(GameResources.fontSize22);
	  renderer.drawLabel(this.owner.delayLabel, 16777215, 0, textX, textY, Alignment.LEFT);
	  // Each x comes from the label before it, e.g. x 5 gives textX 9, and a 40-pixel first label
	  // puts the ping at 9 + 40 + 5 = 54; the clock then sits 20 pixels after the ping.
	  int pingX = textX + (this.owner.delayLabel.getWidth() + 5);
	  Cursor pingLabel = CloudScene.getInstance().getPingLabel();
	  renderer.drawLabel(pingLabel, ColorTable.colorForValue((int)CloudScene.getInstance().getLatency()), 0, pingX, textY, Alignment.LEFT);
	  int clockX = pingX + (pingLabel.getWidth() + 20);
	  renderer.drawLabel(this.owner.clockLabel, 16777215, 0, clockX, textY, Alignment.LEFT);
	  renderer.setFont(previousFont);
   }
}
