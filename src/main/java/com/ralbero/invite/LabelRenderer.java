/*
 * Draws the footer's two text labels: the panel's reputation text and InviteManager's count label.
 */
package com.ralbero.invite;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class LabelRenderer implements ItemPainter
{

    final ApotheosisPanel panel;

    LabelRenderer( ApotheosisPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public final void paintItem( Renderer g, int x, int y, int w, int h, boolean selected, Container container) {
        // Both share one vertically centred baseline, placed at fixed offsets of 480 and 800 px
        // from x.
        g.drawText( 0x00ffffcc, this.panel.reputationLabel, x + 480, FrameRenderer.centerTextY( g, y, h));
        
        g.drawText( 0x00ffffcc, InviteManager.getInstance().getCountLabel(), x + 800, FrameRenderer.centerTextY( g, y, h));              
    }
}
