/*
 * Content of fixed width and height that LabelItem paints beside its text.
 */
package com.ralbero.ui;

import com.ralbero.platform.Renderer;

public interface Drawable
{
	int getHeight();

	void paintContent(Renderer g, int x, int y);

	int getWidth();
}
