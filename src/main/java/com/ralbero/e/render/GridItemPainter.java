package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies skin.IconPainter as the shared instance of this interface.
 */
public interface GridItemPainter {
	public abstract void paintGridItem(Renderer g,
			Object item, int x, int y, int width, int height, boolean selected);
}
