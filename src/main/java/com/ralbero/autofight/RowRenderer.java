/*
 * Painter for one drop row in SweepWindow. It draws the row background, the item icon at a 2 px
 * inset, and the item name padded with spaces. The name uses the 18-size font and the item's
 * quality colour, is centred horizontally and sits one line height above the row's bottom edge.
 */
package com.ralbero.autofight;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class RowRenderer implements ItemPainter {
    RowRenderer(SweepWindow sweepWindow, DropEntry drop) {
        panel = sweepWindow;
        this.drop = drop;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h,
            boolean selected, Container e) {
        g.drawImage(panel.itemBg, x, y);
        drop.getItem().drawIcon(g, x + 2, y + 2, false, 100);
        // indexOf returns -1 when the character is absent and 0 when it comes first, and both
        // cases take the else branch. The else branch runs the same drawing steps as this one.
        if (drop.getItem().getName().indexOf("级") > 0) {
            com.ralbero.platform.Cursor s = ResourceCache
                    .getInstance()
                    .loadPage(
                            " "
                                    + drop.getItem().getName()
                                    + " ");
            // The clip is widened to the full screen so a long name can spill past the row;
            // restoreState brings the previous clip back.
            g.saveState();
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            // The current font is kept and set back explicitly after drawing, so later painters
            // keep their font.
            Font bf = g.getFont();
            g.setFont(GameResources.fontSize18);
            // The line height is read after setFont, so it uses the size-18 metrics and puts the text
            // one line height above the row's bottom.
            g.drawText(
                    s,
                    GameDisplayUtils.getStatColor(drop.getItem()
                            .getQuality()), 0, FrameRenderer.centerTextX(g, s, x, w), y
                            + h - g.getFont().getLineHeight(), Alignment.LEFT);
            g.setFont(bf);
            g.restoreState();
        } else {

            // Same sequence as above: padded name, full-screen clip, size-18 font and quality
            // colour.
            com.ralbero.platform.Cursor st = ResourceCache
                    .getInstance()
                    .loadPage(
                            " "
                                    + drop.getItem().getName()
                                    + " ");
            g.saveState();
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            // Saved and set back after drawing, as in the other branch.
            Font bf = g.getFont();
            g.setFont(GameResources.fontSize18);
            // The line height is read after the font change, so the offset uses the size-18
            // metrics.
            g.drawText(
                    st,
                    GameDisplayUtils.getStatColor(drop.getItem()
                            .getQuality()), 0, FrameRenderer.centerTextX(g, st, x, w), y
                            + h - g.getFont().getLineHeight(), Alignment.LEFT);
            g.setFont(bf);
            g.restoreState();
        }

    }

    private final DropEntry drop;
    final SweepWindow panel;
}
