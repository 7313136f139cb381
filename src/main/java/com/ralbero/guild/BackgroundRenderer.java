/*
 * Item painter for MatrixPanel's left panel that stretches the owner's panelBackground over the
 * item's full bounds, sampling the whole texture. It must run only between onInit, which loads the
 * texture, and cancel, which nulls it.
 */
package com.ralbero.guild;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class BackgroundRenderer implements ItemPainter
{
    final MatrixPanel owner;
    
    BackgroundRenderer(final MatrixPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintItem(final Renderer renderer, final int n, final int n2, final int n3, final int n4, final boolean b, final Container container) {
        renderer.drawImage(this.owner.panelBackground, n, n2, n3, n4, 0, 0, this.owner.panelBackground.getWidth(), this.owner.panelBackground.getHeight());
    }
}
