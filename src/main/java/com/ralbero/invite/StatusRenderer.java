/*
 * Paints the empty-list page: the panel's title frame across the whole rectangle, then the closed
 * notice centred on it.
 */
package com.ralbero.invite;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class StatusRenderer implements ItemPainter
{

    final ApotheosisPanel panel;

    StatusRenderer( ApotheosisPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public final void paintItem( Renderer g, int x, int y, int w, int h, boolean selected, Container container) {
        // The frame is drawn first so the notice text lands on top; the frame is always painted as
        // selected.
        this.panel.titleRenderer.paintItem( g, x, y, w, h, true, null);

        g.drawText( 0x0000ff00, this.panel.closedNotice, FrameRenderer.centerTextX( g, this.panel.closedNotice, x, w), FrameRenderer
            .centerTextY( g, y, h));
    }
}
