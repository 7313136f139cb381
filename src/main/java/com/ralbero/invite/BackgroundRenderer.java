/*
 * Paints the panel's card background image, stretched over each item rectangle, at half opacity.
 */
package com.ralbero.invite;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundRenderer implements ItemPainter
{

    final ApotheosisPanel panel;

    BackgroundRenderer( ApotheosisPanel screen) {
        super();
        this.panel = screen;
    }


    @Override
    public final void paintItem( Renderer g, int x, int y, int w, int h, boolean selected, Container container) {        
        g.setAlpha( 0.5f);        
        g.drawImage( this.panel.cardBackground, x, y, w, h, 0, 0, this.panel.cardBackground.getWidth(), this.panel.cardBackground.getHeight());
        // Restoring alpha after the draw keeps the 0.5 opacity from affecting later drawing.
        g.restoreAlpha();
    }
}
