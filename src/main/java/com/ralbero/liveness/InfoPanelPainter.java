/*
 * Paints the text panel for one reward item from the item's labels and the owner's shared title
 * text. The renderer's font is switched twice and the caller's font is restored at the end, so
 * painters that run afterwards are unaffected.
 */
package com.ralbero.liveness;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

/**
 * Paints the reward name centred, then the title text with the bonus label directly after it. The
 * progress label goes one line height lower.
 */
final class InfoPanelPainter implements ItemPainter {
    private final RewardItem state;
    final AwardScreen owner;

    InfoPanelPainter(AwardScreen screen, RewardItem item) {
        this.owner = screen;
        this.state = item;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        Font previousFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        renderer.drawText(this.state.getNameLabel(), 16749312, 0, FrameRenderer.centerTextX(renderer, this.state.getNameLabel(), x, width), y + 10, Alignment.LEFT);
        renderer.setFont(GameResources.fontSize18);
        // Colour for a finished item; it is replaced below when the progress is not complete.
        int color = 312163;
        renderer.drawText(441828, this.owner.titleText, x, y + 45);
        // The x offset is the title's width measured in the 18-size font set just above, so
        // measuring and drawing use the same font. A 90-pixel title at x 20 puts the bonus at 110.
        renderer.drawText(441828, this.state.getBonusLabel(), renderer.getFont().measureText(this.owner.titleText.getText()) + x, y + 45);
        // Only current equal to max keeps the first colour. Any other pair, including current
        // above max, switches to the second.
        if (this.state.getCurrent() != this.state.getMax()) {
            color = 16777215;
        }
        renderer.drawText(this.state.getProgressLabel(), color, 0, x, (y + 45) + renderer.getFont().getLineHeight(), Alignment.LEFT);
        renderer.setFont(previousFont);
    }
}
