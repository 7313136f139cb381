package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;

/**
 * Tab sizes are asked for per panel, and paintBody receives the area beside or below the tabs.
 * SkinRegistry supplies TabPainter for this interface.
 */
public interface TabbedPanelPainter {
  public abstract int getTabWidth(TabbedPanel panel);

  public abstract int getTabHeight(TabbedPanel panel);

  public abstract void paintBody(Renderer g,
      TabbedPanel panel, Container container, int x, int y,
      int width, int height);

  public abstract void paintTab(Renderer g,
      TabbedPanel panel, Container container,
      Cursor label, int x, int y, boolean selected);
}
