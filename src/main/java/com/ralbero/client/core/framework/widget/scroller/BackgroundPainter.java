/*
 * Paints the scroll area behind the ScrollPanel when ArrowScroller has no bar images, stretching a
 * cached nine-patch to the given bounds; the selected flag and panel are not used.
 */
package com.ralbero.client.core.framework.widget.scroller;

import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundPainter implements ItemPainter
{
    final ArrowScroller scroller;

    BackgroundPainter(final ArrowScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void paintItem(final Renderer g, final int xptr, final int yptr, final int wptr, final int hptr, final boolean selected, final Container panel) {
        g.drawNinePatch(ExpiringCache.getInstance().getTexture((byte)51, wptr, hptr, "/images/fw/quiext/v2ext/arrowscrollerbg.9.png"), xptr, yptr, wptr, hptr, false);
    }
}
