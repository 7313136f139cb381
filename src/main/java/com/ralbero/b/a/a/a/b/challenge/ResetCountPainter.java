/*
 * Draws a text field as the screen's textBorder image with the manager's level label centred on
 * it; the field's own text is ignored, so whatever the field holds is not shown.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ResetCountPainter implements TextFieldPainter {
	
	final EmpowermentTrialScreen instance;
	
	ResetCountPainter(final EmpowermentTrialScreen instance)
	{
		super();
		
		this.instance = instance;
	}
	
	@Override
	public final void paintTextField(final Renderer renderer, final Texture texture, final Cursor title, final int titleWidth, final Cursor cursor2, final int width, final Cursor footer, final int footerWidth, final int x, final int y, final int width2, final int height, final Alignment align, final boolean enabled){	
		
		renderer.drawImage(instance.textBorder, x, y);
		
		// The label is fetched again for drawing, so both calls must return the same text for the
		// centring to match.
		int offsetX = (instance.textBorder.getWidth() 
					- renderer.getFont().stringWidth(EmpowermentManager.getInstance().getLevelLabel().toString()))/2;
		
		renderer.drawText(0x00DFBC9E, EmpowermentManager.getInstance().getLevelLabel(), x + offsetX, y + 14);
	}
}
