/*
 * Button painter for ArrowScroller's lower bar; it draws with a negative height so that both the
 * bar and the arrow appear upside down below the scroll area.
 */
package com.ralbero.client.core.framework.widget.scroller;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints the bottom bar. Index 1 is picked when getScrollY equals the negated getMaxOffsetY, and
 * index 0 otherwise.
 */
final class BottomArrowPainter implements ButtonPainter
{
final ArrowScroller scroller;

BottomArrowPainter(ArrowScroller scroller) {
    this.scroller = scroller;
}

@Override
public final void paintButton(final Renderer g, final Cursor displayText, final int xptr, final int yptr, final int wptr, final int hptr, final boolean selected, final Object v, final ActionButton y) {
    // the bottom bar reuses the top images, drawn flipped vertically
    if (this.scroller.barImages != null) {
        int index = 0;
        // If getMaxOffsetY returns 0 while the panel sits at scroll 0, index 1 is chosen here and
        // also by the top painter.
        if (this.scroller.position.getScrollY() == -this.scroller.position.getMaxOffsetY()) {
            index = 1;
        }
        // Drawn at the image's own width rather than wptr, starting at yptr + hptr with height
        // -hptr.
        g.drawTextureRegion(this.scroller.barImages[index], xptr, yptr + hptr, this.scroller.barImages[index].getWidth(), -hptr, 0, 0, this.scroller.barImages[index].getWidth(), this.scroller.barImages[index].getHeight());
    }
    else {
        g.drawNinePatch(ExpiringCache.getInstance().getTexture((byte)52, wptr, hptr, "/images/fw/quiext/v2ext/arrowscroller_bar.9.png"), xptr, yptr + hptr, wptr, -hptr, false);
        int index = 0;
        if (this.scroller.position.getScrollY() == -this.scroller.position.getMaxOffsetY()) {
            index = 1;
        }
        // The arrow is centred horizontally (wptr 100 and an arrow 20 wide give x + 40) and
        // stretched upside down to the bar height, starting 2 pixels above the bar's bottom.
        g.drawTextureRegion(this.scroller.arrowImages[index], xptr + (wptr - this.scroller.arrowImages[index].getWidth()) / 2, yptr + hptr - 2, this.scroller.arrowImages[index].getWidth(), -hptr, 0, 0, this.scroller.arrowImages[index].getWidth(), this.scroller.arrowImages[index].getHeight());
    }
}
}
