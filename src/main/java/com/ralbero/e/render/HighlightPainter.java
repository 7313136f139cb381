package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies skin.IconPainter as the shared instance of this interface.
 */
public interface HighlightPainter {
	public abstract void paintHighlight(Renderer g,
			Object selection, int hx, int hy, int hw, int hh, boolean hasFocus);
}
