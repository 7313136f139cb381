package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies skin.ScrollBarPainter as the shared instance of this interface.
 */
public interface ScrollPanelPainter {
  void paintScrollBars(Renderer g, int x, int y, int width, int height, int contentWidth,
      int contentHeight, int scrollX, int scrollY, byte orientation, boolean visible);
}
