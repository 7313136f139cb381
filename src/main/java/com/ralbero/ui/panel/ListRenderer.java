/*
 * Paints list rows from three per-instance textures (a top strip, a bottom strip and a middle
 * fill) plus a scroll-bar texture shared by all instances. An optional ListDecorator is called
 * between the background and the bar. Each constructor loads its own three textures and counts
 * itself as a user of the shared bar. dispose frees those textures and frees the bar once the
 * count reaches zero.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ComboItemPainter;

public final class ListRenderer implements ComboItemPainter {
    
    /**
     * Static and shared by every instance. The first constructor loads the texture all instances
     * draw.
     */
    static Texture scrollBar;
    /**
     * Counts instances constructed and not yet disposed; dispose frees scrollBar only when this
     * count drops to zero.
     */
    private static int scrollBarUsers = 0;
    /**
     * height and gap start at 65, but the constructor sets them to 90 and 5.
     */
    private int height = 13 * 5;
    /**
     * Index 0 is the top strip, 1 the bottom strip and 2 the middle fill, in the order the
     * constructor loads them.
     */
    private Texture[] images = new Texture[3];
    private int gap = 13 * 5;
    private ListDecorator decorator;
    
    public ListRenderer(ListDecorator d) {
        height = 90;
        gap = 5;
        decorator = d;
        
        images[0] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/list_t.png");
        images[1] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/list_b.png");
        images[2] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/list_bg.png");
        // Only the first construction, or the first one after the bar was freed, loads the bar;
        // later instances reuse it.
        if (scrollBar == null) {
            scrollBar = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/list_bar.png");
        }
        scrollBarUsers++;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    
    @Override
    public final void paintComboItem(Renderer g, Object o, int x, int y, int w, boolean exp, int o2, boolean itemIsExp) {
        // With exp set, the top strip starts at y, the bottom strip ends at y + height, and the
        // middle fills the gap between them. With height 90 and strips 10 and 12 tall, the middle
        // is 68 pixels tall starting at y + 10. With exp false no background is drawn, but the
        // decorator and the scroll bar still are.
        if (exp) {
            // draw t
            g.drawRegion(images[0], x, y, w, images[0].getHeight(), 0, 0, images[0].getWidth(), images[0].getHeight());
            // draw b
            g.drawRegion(images[1], x, y + height - images[1].getHeight(), w, images[1].getHeight(), 0, 0, images[1].getWidth(),                    images[1].getHeight());
            // draw bg
            g.drawRegion(
                images[2], 
                x, 
                y + images[0].getHeight(),
                w,
                height - images[0].getHeight() - images[1].getHeight(),
                0,
                0,
                images[2].getWidth(),
                images[2].getHeight());
        }
        
        // Called after the background, so it paints over it, and before the scroll bar, which ends
        // up on top. It receives the fixed height rather than a caller value.
        if (decorator != null) {
            decorator.decorate(g, o, x, y, w, height);
        }
        
        // draw scroll bar
        g.drawRegion(
                    scrollBar, 
                    x, 
                    y + height - scrollBar.getHeight(),
                    w,
                    scrollBar.getHeight(),
                    0,
                    0,
                    scrollBar.getWidth(),
                    scrollBar.getHeight());
    }

    @Override
    public final int getWidth() {
        return gap;
    }
    
    public final void dispose() {
        // Frees this instance's three textures; paintComboItem draws them, so dispose belongs
        // after the last paint.
        for (int i = 0; i < images.length; i++) {
            images[i].dispose();
        }
        // The shared bar is released only when the last instance using it is disposed.
        if (scrollBar != null && --scrollBarUsers <= 0) {
            // Resetting to zero keeps the count from going negative if dispose runs more times
            // than the constructor.
            scrollBarUsers = 0;
            scrollBar.dispose();
            // Clearing the field lets the next constructor load a fresh bar through the null
            // check.
            scrollBar = null;
        }
    }

}
