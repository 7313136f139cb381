/*
 * Background for the attribute panel's button strip. It stretches the whole button texture from
 * AttributePanel.onInit over the cell, drawing it at k by l whatever its own size.
 */
package com.ralbero.attribute;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BagImagePainter
    implements ItemPainter
{

    final AttributePanel panel;

    BagImagePainter(AttributePanel attributepopup)
    {
        super();
        panel = attributepopup;
    }

    @Override
    public final void paintItem(Renderer renderer, int i, int j, int k, int l, boolean flag,
            Container container)
    {
        renderer.drawTexture(panel.buttonImage, i, j, k, l, 0, 0, panel.buttonImage.getWidth(), panel.buttonImage.getHeight());
    }
}
