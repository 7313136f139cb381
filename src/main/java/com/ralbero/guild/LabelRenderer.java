/*
 * Paints a button using only the owning GuildWarWindow's titleImage1 texture.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class LabelRenderer implements ButtonPainter{

	final GuildWarWindow owner;
	
	LabelRenderer(GuildWarWindow window)
	{
		owner = window;
	}

	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean selected, Object data, ActionButton handler)
	{

        // Drawn at its natural size, 5 units right of x; the text, size and selection arguments
        // are ignored.
        g.drawTexture(owner.titleImage1, x + 5, y);
		
	}

	
}
