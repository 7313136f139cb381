package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;

/**
 * Row size is asked for per panel, and paintRow receives those sizes. SkinRegistry supplies
 * TabPainter for this interface.
 */
public interface ListPainter {
  public abstract int getRowHeight(TabbedPanel panel);

  public abstract int getRowWidth(TabbedPanel panel);

  public abstract void paintRow(Renderer g,
      TabbedPanel panel, Container container, int x, int y,
      int rowHeight, int rowWidth);

  public abstract void paintRowLabel(Renderer g,
      TabbedPanel panel, Container container,
      Cursor lblText, int x, int y, boolean selected);
}
