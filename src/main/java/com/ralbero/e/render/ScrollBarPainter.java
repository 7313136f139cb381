package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies TableCellPainter as the shared instance of this interface.
 */
public interface ScrollBarPainter {

	public abstract void paintScrollBar(Renderer g, int vx, int vy,
			boolean vertical);

	public abstract int getValue();

	public abstract int getTrackLength();

	public abstract int getMin();

	public abstract int getMax();
}
