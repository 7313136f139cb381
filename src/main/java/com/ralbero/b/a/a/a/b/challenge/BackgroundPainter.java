/*
 * Paints the detail panel's backdrop by drawing the screen's background20 frame over the whole
 * item, then a filled rectangle inside it.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundPainter implements ItemPainter {
	
	final EmpowermentTrialScreen instance;
	
	BackgroundPainter(final EmpowermentTrialScreen instance)
	{
		super();
		
		this.instance = instance;
	}
	
	@Override
	public final void paintItem(final Renderer renderer, final int x, final int y,final int width, final int height, final boolean enabled, final Container container)
	{
		instance.background20.paintItem(renderer, x,y, width, height, false, null);
		
		// Inset 4 pixels per side, so a 300-wide item gets a 292-wide fill.
		renderer.fillRect(0x00010100,x+4,y+4,width-8,height-8);
	}
}
