package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies ListOptionPainter as the shared instance of this interface.
 */
public interface IconPainter {
	public abstract void paintIcon(Renderer g, Object item,
			int srcX, int srcY, int iconX, int iconY, boolean selected,
			int index);
}
