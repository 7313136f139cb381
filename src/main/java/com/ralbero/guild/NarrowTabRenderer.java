/*
 * Wraps the skin's tabbed-panel painter and passes every call through unchanged, except tab width,
 * which comes out 8 narrower.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.TabbedPanelPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;

public final class NarrowTabRenderer implements TabbedPanelPainter {

    private TabbedPanelPainter delegate;

    public NarrowTabRenderer() {
        // The returned instance is discarded. Only the static painter lookup on the next line is
        // kept.
        SkinRegistry.getInstance();
        // Looked up once at construction, so a painter registered later is not picked up.
        this.delegate = SkinRegistry.getTabbedPanelPainter();
    }

    @Override
    public final int getTabWidth(TabbedPanel panel) {
        // For example, a delegate width of 60 gives 52. Nothing stops the result going negative
        // when the delegate returns less than 8.
        return this.delegate.getTabWidth(panel) - 8;
    }

    @Override
    public final void paintBody(Renderer renderer, TabbedPanel panel, Container container, int x, int y, int width, int height) {
        this.delegate.paintBody(renderer, panel, container, x, y, width, height);
    }

    @Override
    public final void paintTab(Renderer renderer, TabbedPanel panel, Container container, Cursor label, int x, int y, boolean selected) {
        this.delegate.paintTab(renderer, panel, container, label, x, y, selected);
    }

    @Override
    public final int getTabHeight(TabbedPanel panel) {
        return this.delegate.getTabHeight(panel);
    }
}
