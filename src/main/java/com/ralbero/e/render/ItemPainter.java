/*
 * Contract for painting an item rectangle given a state flag and container.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

public interface ItemPainter {
  void paintItem(Renderer g, int x, int y, int width, int height,
                 boolean state,Container extra);
}
