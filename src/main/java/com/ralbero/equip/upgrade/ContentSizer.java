/*
 * Painter for the scrolling body of ItemInfoPanel. It draws the subtitle, a boxed list of
 * attributes and the extra text from top to bottom, moving cursorY down by the height each part
 * takes. On the first paint it sets the content container's height from where cursorY ended, then
 * tells the scroll panel to update its bounds.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

final class ContentSizer implements ItemPainter {
    final ItemInfoPanel panel;
    private final ScrollPanel scrollPane;
    private final Container contentPanel;
    boolean sized;

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container source) {
        Font font;
        int startY;
        int n;
        // Everything is inset by 5 pixels, so the usable width and height shrink by 10.
        int px = x + 5;
        int py = y + 5;
        int innerWidth = width - 10;
        height -= 10;
        int cursorY = py + 5;
        // The subtitle is drawn only when it is non-blank after trimming. drawText returns the
        // height used, which moves cursorY down.
        if(this.panel.item.getSubtitle() != null && this.panel.item.getSubtitle().trim().length() > 0) {
            cursorY += renderer.drawText(16560473, this.panel.item.getSubtitleText(), px, cursorY, innerWidth, Alignment.LEFT);
        }

        if(this.panel.item.getAttributes() != null && this.panel.item.getAttributes().length > 0) {
            font = renderer.getFont();
            // Box height is one line height per attribute plus 15, e.g. 20 and 3 attributes give
            // 75; the cursor then moves 75 + 20.
            startY = renderer.getFont().getLineHeight() * this.panel.item.getAttributes().length + 15;
            renderer.drawDrawableAt(ExpiringCache.getInstance().getTexture(((byte)58), innerWidth, height, "/images/ui/equips/v2/panel_equip_upgarding22.9.png"), px, cursorY, innerWidth, startY, false);
            // The attribute lines use the 24 font, and the caller's font is restored afterwards.
            renderer.setFont(GameResources.fontSize24);
            n = 0;
            while(true) {
                if(((byte)n) >= this.panel.item.getAttributes().length) {
                    break;
                }

                // An attribute without a stat name is skipped but keeps its row, so a gap stays in
                // the box.
                if(GameDisplayUtils.getStatName(this.panel.item.getAttributes()[((byte)n)].getAttrType()) != null) {
                    // Row n sits 15 pixels below the box top plus n line heights.
                    renderer.drawText(4378111, this.panel.item.getAttributes()[((byte)n)].getDisplayText(), px + 10, cursorY + 15 + renderer.getFont().getLineHeight() * ((byte)n), innerWidth, Alignment.LEFT);
                }

                n = ((byte)n) + 1;
            }

            renderer.setFont(font);
            cursorY += startY;
            cursorY += 20;
        }

        if(this.panel.item.getItemType() != 1) {
            this.panel.item.getItemType();
        }

        if(this.panel.item.getExtraTextLabel() != null && this.panel.item.getExtraTextLabel().getText().length() > 0) {
            cursorY += renderer.drawText(16777215, this.panel.item.getExtraTextLabel(), px, cursorY, innerWidth, Alignment.LEFT);
        }

        // The content height runs from py to cursorY plus 10. A cursorY ending 100 below py gives
        // 110.
        n = cursorY - py + 10;
        // Size the scroll content once, at least as tall as the scroll view
        if(!this.sized) {
            this.contentPanel.setHeight(this.scrollPane.getHeight() > n?this.scrollPane.getHeight():n);
            this.scrollPane.updateBounds();
            // The flag is never cleared, so the content height set on the first paint stays fixed.
            this.sized = true;
        }
    }

    ContentSizer(ItemInfoPanel panel, ScrollPanel scrollPane, Container contentPanel) {
        this.panel = panel;
        this.sized = false;
        this.scrollPane = scrollPane;
        this.contentPanel = contentPanel;
    }
}
