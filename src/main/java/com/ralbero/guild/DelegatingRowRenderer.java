package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ListPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;

public final class DelegatingRowRenderer implements ListPainter {

    private ListPainter delegate;

    public DelegatingRowRenderer() {
        SkinRegistry.getInstance();
        this.delegate = SkinRegistry.getListPainter();
    }

    @Override
    public final int getRowHeight(TabbedPanel panel) {
        return this.delegate.getRowHeight(panel) - 8;
    }

    @Override
    public final void paintRow(Renderer renderer, TabbedPanel panel, Container container, int x, int y, int width, int height) {
        this.delegate.paintRow(renderer, panel, container, x, y, width, height);
    }

    @Override
    public final void paintRowLabel(Renderer renderer, TabbedPanel panel, Container container, Cursor label, int x, int y, boolean selected) {
        this.delegate.paintRowLabel(renderer, panel, container, label, x, y, selected);
    }

    @Override
    public final int getRowWidth(TabbedPanel panel) {
        return this.delegate.getRowWidth(panel);
    }
}
