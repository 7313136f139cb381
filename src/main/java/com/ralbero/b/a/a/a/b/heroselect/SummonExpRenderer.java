/*
 * Paints two lines of text for the devour tab, the gained experience and the star chance text,
 * read from the SwallowWindow, in the 24 size font, then restores the caller's font.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class SummonExpRenderer
  implements ItemPainter
{

    SummonExpRenderer(SwallowWindow devourtab)
    {
        devourTab = devourtab;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean flag, Container container)
    {
        // Text starts 70 right of and 5 below the item origin; the second line sits 30 below the
        // first.
        x += 70;
        y += 5;
        Font oldFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        renderer.drawText(0xffd200, ResourceCache.getInstance().loadPage((new StringBuilder("\u83B7\u5F97\u7ECF\u9A8C\uFF1A")).append(devourTab.gainedExp).toString()), x, y);
        renderer.drawText(0xffd200, ResourceCache.getInstance().loadPage((new StringBuilder("\u5347\u661F\u51E0\u7387\uFF1A")).append(devourTab.starChanceText).toString()), x, y + 30);
        renderer.setFont(oldFont);
    }

    final SwallowWindow devourTab;
}
