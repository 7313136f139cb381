/*
 * Contract for painting a label's text within a given rectangle.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

public interface TitlePainter {
  void paintTitle(Renderer g, Cursor lblText, int x, int y,
      int width, int height);

}
