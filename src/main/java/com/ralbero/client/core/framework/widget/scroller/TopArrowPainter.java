/*
 * Button painter for ArrowScroller's upper bar: image index 1 while the ScrollPanel's getScrollY
 * is 0 and index 0 otherwise, using either the supplied bar images or a cached nine-patch bar with
 * a default arrow.
 */
package com.ralbero.client.core.framework.widget.scroller;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class TopArrowPainter implements ButtonPainter
{
final ArrowScroller scroller;

TopArrowPainter(ArrowScroller scroller) {
    this.scroller = scroller;
}

@Override
public final void paintButton(final Renderer g, final Cursor displayText, final int xptr, final int yptr, final int wptr, final int hptr, final boolean selected, final Object v, final ActionButton y) {
    if (this.scroller.barImages != null) {
        if (this.scroller.position.getScrollY() == 0) {
            // Supplied bar images are drawn at their natural size, ignoring wptr and hptr.
            g.drawTexture(this.scroller.barImages[1], xptr, yptr);
        }
        else {
            g.drawTexture(this.scroller.barImages[0], xptr, yptr);
        }
    }
    else {
        g.drawNinePatch(ExpiringCache.getInstance().getTexture((byte)52, wptr, hptr, "/images/fw/quiext/v2ext/arrowscroller_bar.9.png"), xptr, yptr, wptr, hptr, false);
        if (this.scroller.position.getScrollY() == 0) {
            // The arrow is centred horizontally and its bottom edge sits on the bar's bottom edge;
            // for example, hptr 23 and an arrow 12 high start at y + 11.
            g.drawTexture(this.scroller.arrowImages[1], xptr + (wptr - this.scroller.arrowImages[1].getWidth()) / 2, yptr + hptr - this.scroller.arrowImages[1].getHeight());
        }
        else {
            g.drawTexture(this.scroller.arrowImages[0], xptr + (wptr - this.scroller.arrowImages[0].getWidth()) / 2, yptr + hptr - this.scroller.arrowImages[0].getHeight());
        }
    }
}
}
