/*
 * Paints the list panel's background by scaling the full width of outer.panelBg across each item,
 * taking as many source rows as the item is tall.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundPainter implements ItemPainter{
	 final WorldActivity outer;

	   BackgroundPainter(WorldActivity paramWorldActivity){
	    outer = paramWorldActivity;
	   }
	   
	   @Override
	   public final void paintItem(Renderer r, int x, int y, int width, int height, boolean flag, Container container)
	   {
	     r.drawImage(outer.panelBg, x, y, width, height, 0, 0, outer.panelBg.getWidth(), height);
	   }
}
