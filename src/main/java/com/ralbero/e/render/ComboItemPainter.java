/*
 * Contract for painting one combo entry at a position and width, and reporting entry size.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

public interface ComboItemPainter {
	public abstract int getHeight();

	public abstract void paintComboItem(Renderer g,
			Object obj, int lx, int ly, int lw, boolean selected,
			int item_index, boolean hasFocus);

	public abstract int getWidth();
}
