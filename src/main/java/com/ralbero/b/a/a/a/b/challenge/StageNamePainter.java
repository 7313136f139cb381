/*
 * Draws a text field as the screen's textBorder image with the field's own text centred on it, 14
 * pixels below the top; buildDetailPanel fills that text with the chapter description and stage
 * notice.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class StageNamePainter implements TextFieldPainter{
	
	final EmpowermentTrialScreen instance;
	
	StageNamePainter(final EmpowermentTrialScreen instance)
	{
		super();
		
		this.instance = instance;
	}
	
	@Override
	public final void paintTextField(final Renderer renderer, final Texture texture, final Cursor title, final int titleWidth, final Cursor cursor2, final int width, final Cursor footer, final int footerWidth, final int x, final int y, final int width2, final int height, final Alignment align, final boolean enabled){	
		
		renderer.drawImage(instance.textBorder, x, y);
		
		// Centring uses the border width, so a 200-wide border and 120-wide text give offsetX 40.
		int offsetX = (instance.textBorder.getWidth() 
				- renderer.getFont().stringWidth(cursor2.toString()))/2;
		
		renderer.drawText(0x00DFBC9E, cursor2, x + offsetX, y + 14);
	}
}
