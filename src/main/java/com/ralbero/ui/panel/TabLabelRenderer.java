package com.ralbero.ui.panel;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.e.render.TabbedPanelPainter;
import com.ralbero.e.render.SkinRegistry;

/**
 * Draws the labels of a tabbed panel's tabs.
 */
public final class TabLabelRenderer implements TabbedPanelPainter {
    
    /**
     * No per-instance state. The texture below is shared by all instances.
     */
    public TabLabelRenderer() {
    }
    
    /**
     * Calling this forces class initialization, which runs the static tabIcon load before the
     * first paint.
     */
    public static void preload() {
    }
            
    /**
     * Loaded once when the class initializes and shared by every instance. It is never disposed
     * here.
     */
    private static Texture tabIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/tabbed_label_bg.png");
    
    @Override
    public final int getTabWidth(TabbedPanel l) {
        // Depends on tabIcon having loaded. A failed load surfaces on the first layout call, not
        // at construction.
        return tabIcon.getWidth();
    }

    @Override
    public final void paintBody(Renderer gc, TabbedPanel l, Container con, int x, int y, int w, int h) {
        // The body is painted by whatever painter the registry currently holds, so this
        // class only owns the tab labels.
        SkinRegistry.getInstance();
        TabbedPanelPainter r = SkinRegistry.getTabbedPanelPainter();
        r.paintBody(gc, l, con, x, y, w, h);
    }

    @Override
    public final void paintTab(Renderer gc, TabbedPanel section, Container con, Cursor key, int x, int y, boolean selected) {
        // getOrientation() picks the layout. 0 draws the bare icon, 1 draws an offset icon with the
        // container image, and any other value draws nothing.
        if (section.getOrientation() == 0) {
            gc.drawTexture(tabIcon, x, y + 5);
        } else
        if (section.getOrientation() == 1) {
            gc.drawTexture(tabIcon, 6, x + 10, y + 5);
            
            if (con != null && con.getBackgroundImage() != null) {
                // save and restore bracket the clip so the narrowed rectangle never leaks into
                // later row painting.
                gc.save();
                // The clip is inset from the icon. For example, a 60x40 icon at x=0, y=0 gives a
                // 48x32 clip starting at (14, 12).
                gc.clipRect(x + 14, y + 12, tabIcon.getWidth() - 12, tabIcon.getHeight() - 8);
                gc.drawTexture(con.getBackgroundImage(), x + 10, y + 5);
                gc.restore();
            }
        }
    }
    
    
    @Override
    public final int getTabHeight(TabbedPanel l) {
        return tabIcon.getHeight() - 5;
    }

}
