/*
 * Paints nothing of its own: every call passes its arguments unchanged to the shared WPanel09Skin
 * instance, so items look exactly as that skin draws them.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.skin.WPanel09Skin;

public final class ForwardingRenderer implements ItemPainter {
   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      WPanel09Skin.getInstance().paintItem(renderer, x, y, width, height, focused, container);
   }
}
