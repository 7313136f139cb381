/*
 * Contract for painting a window frame and title around a rectangle, varied by type.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

public interface WindowFramePainter {
  void paintWindowFrame(Renderer g, Cursor txtTitle, int wx, int wy,
      int wacWidth, int wacHeight,byte type);
}
