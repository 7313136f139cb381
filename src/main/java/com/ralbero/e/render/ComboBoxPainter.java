/*
 * Contract for painting a combo box with its current value, plus size and text-position queries.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

public interface ComboBoxPainter {
	public abstract int getHeight();

	public abstract void paintComboBox(Renderer g, Cursor txtText, Object extra,
			int cbx, int cby, int cbw, int cbh, ComboItemPainter cip);

	public abstract int getWidth();

	public abstract int getTextX();
}
