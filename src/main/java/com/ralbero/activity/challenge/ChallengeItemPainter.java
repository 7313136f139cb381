/*
 * Paints a challenge card from ChallengeData in one of two layouts: unlocked when the player's
 * level is at least getThreshold(), and a grayed variant otherwise. Both layouts draw the status
 * count over the indicator, a has-times or no-times badge, the copy image, and then the title and
 * button labels in the size-20 font.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class ChallengeItemPainter implements ItemPainter {
    final ExplorePanel panel;
    private final ChallengeData challenge;

    ChallengeItemPainter(final ExplorePanel panel, final ChallengeData challenge) {
        this.panel = panel;
        this.challenge = challenge;
    }

    @Override
    public final void paintItem(final Renderer renderer, final int x, final int y, final int width, final int height, final boolean selected, final Container container) {
        // The comparison uses getThreshold(), not getRequiredLevel().
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() >= this.challenge.getThreshold()) {
            final int iconX = x + 30;
            final int iconY = y + 5;
            renderer.drawImage(this.panel.indicatorsImg, iconX, iconY);
            // The status label is centred within a 35 px span starting at iconX, 7 px below the
            // icon top.
            renderer.drawText(16777215, this.challenge.getStatusLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getStatusLabel(), iconX, 35), iconY + 7);
            // Here the badge sits right after the indicator's width, but the locked layout uses a
            // fixed 40 px offset.
            final int badgeX = iconX + this.panel.indicatorsImg.getWidth();
            if (this.challenge.getRemainingTimes() != 0) {
                renderer.drawImage(this.panel.copyHasTimesImg, badgeX, iconY - 10);
            }
            else {
                renderer.drawImage(this.panel.copyNoTimesImg, badgeX, iconY - 10);
            }
            // The copy image is centred across the card width and placed one line of the current
            // font below iconY.
            renderer.drawImage(this.panel.copyImg, (width - this.panel.copyImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + iconY);
            final int textY = iconY + 335;
            // Saving and restoring the font keeps size 20 from leaking into later painting with
            // this renderer.
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(16777215, this.challenge.getTitleLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getTitleLabel(), x, width), textY);
            // The button label sits one size-20 line below the title, and both are centred across
            // the full card width.
            renderer.drawText(14213906, this.challenge.getButtonLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getButtonLabel(), x, width), textY + renderer.getFont().getLineHeight());
            renderer.setFont(savedFont);
            return;
        }
        final int iconX = x + 30;
        final int iconY = y + 5;
        // setGray is switched back off right after drawing because the image belongs to the panel
        // and is shared with other painters.
        this.panel.indicatorsImg.setGray(true);
        renderer.drawImage(this.panel.indicatorsImg, iconX - 5, iconY);
        this.panel.indicatorsImg.setGray(false);
        renderer.drawText(16777215, this.challenge.getStatusLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getStatusLabel(), iconX, 35), iconY + 7);
        final int badgeX = iconX + 40;
        if (this.challenge.getRemainingTimes() != 0) {
            renderer.drawImage(this.panel.copyHasTimesImg, badgeX, iconY - 10);
        }
        else {
            renderer.drawImage(this.panel.copyNoTimesImg, badgeX, iconY - 10);
        }
        this.panel.copyImg.setGray(true);
        renderer.drawImage(this.panel.copyImg, (width - this.panel.copyImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + iconY);
        this.panel.copyImg.setGray(false);
        final int textY = iconY + 335;
        final Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize20);
        renderer.drawText(16777215, this.challenge.getTitleLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getTitleLabel(), x, width), textY);
        renderer.drawText(14213906, this.challenge.getButtonLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getButtonLabel(), x, width), textY + renderer.getFont().getLineHeight());
        renderer.setFont(savedFont);
    }
}
