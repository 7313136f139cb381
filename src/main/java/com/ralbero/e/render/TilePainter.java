package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies skin.ScrollBarPainter as the shared instance of this interface.
 */
public interface TilePainter {
  void paintTile(Renderer g, int x, int y, int width, int height, int sx,
      int sy, int sw, int sh, byte mode, boolean selected);
}
