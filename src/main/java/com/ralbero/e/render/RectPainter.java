/*
 * Contract for painting a plain rectangle at a given position and size.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

public interface RectPainter {
  void paintRect(Renderer g, int x, int y,
      int width, int height);
}
