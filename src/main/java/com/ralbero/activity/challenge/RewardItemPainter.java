/*
 * Draws the same exchange card in two layouts: the unlocked one anchors at y + 5, and the locked
 * one anchors at y with grayed images. Both show the coins label over the indicator, a badge
 * picked by getUsesLeft(), the exchange image, the wrapped uses text and a centred time line in
 * the size-20 font, and both restore the renderer's font afterwards.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

/**
 * Paints the exchange card from countdownTimer. It is unlocked when the player level is at least
 * getRequiredLevel().
 */
final class RewardItemPainter implements ItemPainter {
    final ExplorePanel panel;
    private final CountdownTimer countdownTimer;

    RewardItemPainter(final ExplorePanel panel, final CountdownTimer countdownTimer) {
        this.panel = panel;
        this.countdownTimer = countdownTimer;
    }

    @Override
    public final void paintItem(final Renderer renderer, final int x, final int y, final int width, final int height, final boolean selected, final Container container) {
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() >= this.countdownTimer.getRequiredLevel()) {
            final int iconX = x + 30;
            final int iconY = y + 5;
            // The indicator is drawn 5 px left of iconX, while the coins label is centred on a 35
            // px span starting at iconX.
            renderer.drawImage(this.panel.indicatorsImg, iconX - 5, iconY);
            renderer.drawText(16777215, this.countdownTimer.getCoinsLabel(), FrameRenderer.centerTextX(renderer, this.countdownTimer.getCoinsLabel(), iconX, 35), iconY + 7);
            final int badgeX = iconX + this.panel.indicatorsImg.getWidth();
            // Any nonzero uses count, even a negative one, picks the has-times badge.
            if (this.countdownTimer.getUsesLeft() != 0) {
                renderer.drawImage(this.panel.exchangeHasTimesImg, badgeX, iconY - 10);
            }
            else {
                renderer.drawImage(this.panel.exchangeNoTimesImg, badgeX, iconY - 10);
            }
            // The image is centred across the card width and placed one line of the current font
            // below iconY, measured before the font switch.
            renderer.drawImage(this.panel.exchangeImg, (width - this.panel.exchangeImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + iconY);
            final int textY = iconY + 335;
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // Usage text wraps in a left-aligned box from x+20. The time line is drawn one size-20
            // line height below it.
            renderer.drawTextBox(16777215, this.countdownTimer.getUsesLabel(), x + 20, textY, width - 20, Alignment.LEFT);
            // textY is y + 340 in this layout, so the time line lands one size-20 line below y +
            // 340.
            final int timeY = renderer.getFont().getLineHeight() + textY;
            // The time label is centred across the full width, unlike the left-aligned uses box,
            // which runs from x + 20 to the card's right edge.
            renderer.drawText(14213906, this.countdownTimer.getTimeLabel(), FrameRenderer.centerTextX(renderer, this.countdownTimer.getTimeLabel(), x, width), timeY);
            renderer.setFont(savedFont);
            return;
        }
        // In the locked layout iconX is x + 20, everything anchors at y, and the badge uses a
        // fixed 40 px offset instead of the indicator width.
        final int iconX = x + 20;
        // Gray is turned off right after each draw because the panel's images are shared with
        // other painters.
        this.panel.indicatorsImg.setGray(true);
        renderer.drawImage(this.panel.indicatorsImg, iconX - 5, y);
        this.panel.indicatorsImg.setGray(false);
        renderer.drawText(16777215, this.countdownTimer.getCoinsLabel(), FrameRenderer.centerTextX(renderer, this.countdownTimer.getCoinsLabel(), iconX, 35), y + 15);
        final int badgeX = iconX + 40;
        if (this.countdownTimer.getUsesLeft() != 0) {
            renderer.drawImage(this.panel.exchangeHasTimesImg, badgeX, y - 10);
        }
        else {
            renderer.drawImage(this.panel.exchangeNoTimesImg, badgeX, y - 10);
        }
        this.panel.exchangeImg.setGray(true);
        renderer.drawImage(this.panel.exchangeImg, (width - this.panel.exchangeImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + y);
        this.panel.exchangeImg.setGray(false);
        // Here the text starts at y + 335, 5 px higher than the y + 340 of the unlocked layout.
        final int textY = y + 335;
        final Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize20);
        renderer.drawTextBox(16777215, this.countdownTimer.getUsesLabel(), x + 20, textY, width - 20, Alignment.LEFT);
        final int timeY = renderer.getFont().getLineHeight() + textY;
        renderer.drawText(14213906, this.countdownTimer.getTimeLabel(), FrameRenderer.centerTextX(renderer, this.countdownTimer.getTimeLabel(), x, width), timeY);
        renderer.setFont(savedFont);
    }
}
