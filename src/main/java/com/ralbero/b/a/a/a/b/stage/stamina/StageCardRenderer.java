/*
 * Paints the body of one stage card from the Object[] user data that showStage attaches: element 0
 * is the BattleUnit and element 1 is a Boolean flag. Tier-3 units get a full-colour icon, the body
 * image, a star row and, when the flag is set, the guide flash and fading guide image. These are
 * driven by the screen's autoScrolling, highlightActive and highlightAlpha. Other tiers are drawn
 * with highlighted textures, and tier 1 also gets a lock. Textures such as star are shared by
 * every card, so any highlight flag set here is cleared again before the next draw.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class StageCardRenderer implements ItemPainter {
    final StageSelectScreen screen;
    /**
     * The outer card holding this body; its height places the guide image above the card's action
     * button.
     */
    private final Container card;

    StageCardRenderer(StageSelectScreen screen, Container card) {
        this.screen = screen;
        this.card = card;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean selected, Container panel) {
        Object[] eventData = (Object[]) panel.getUserData();
        BattleUnit battleUnit = (BattleUnit) eventData[0];
        boolean mainCity = (Boolean) eventData[1];
        Texture icon = battleUnit.getClipIcon();
        Texture imageCh = battleUnit.getBodyIcon();
        int textY = y + 5;
        g.drawText(0x9E9369, battleUnit.getNameText(), x, textY);
        // The name sits 5 pixels below the top, and the icon starts one font line below the name.
        int iconY = textY + g.getFont().getLineHeight();
        // A tier-3 unit must have a body image, because this branch draws it without a null check;
        // other tiers may have none.
        if (battleUnit.getTier() == 3) {
            g.drawImage(icon, (width - icon.getWidth()) / 2 + x, iconY);
            int bodyHeight = icon.getHeight() + 10;
            // The body image is 10 pixels taller than the icon and keeps its aspect with a
            // negative width; a 100x200 image beside a 150-tall icon gives 160 and -80.
            int bodyWidth = -imageCh.getWidth() * bodyHeight / imageCh.getHeight();
            g.drawRegion(imageCh, x + width + bodyHeight * 30 / imageCh.getHeight() - 5, icon.getHeight() + iconY - bodyHeight - 5, bodyWidth, bodyHeight, 0, 0, imageCh.getWidth(), imageCh.getHeight());
            // A row of getState() stars is centred in the card; with state 3, 20-pixel stars and
            // width 190, the row starts at x + 65.
            int starX = (width - battleUnit.getState() * this.screen.star.getWidth()) / 2 + x;
            int starY = iconY + (icon.getHeight() - this.screen.star.getHeight() - 2);

            for (int i = 0; i < battleUnit.getState(); ++i) {
                // The first getKind() stars draw plainly; the rest draw with the shared star's
                // highlight flag, which is switched off again at once.
                if (i < battleUnit.getKind()) {
                    g.drawImage(this.screen.star, starX, starY);
                } else {
                    this.screen.star.setHighlighted(true);
                    g.drawImage(this.screen.star, starX, starY);
                    this.screen.star.setHighlighted(false);
                }

                starX += this.screen.star.getWidth();
            }

            if (!battleUnit.isVisible()) {
                g.drawImage(this.screen.todayTarget, x + 10, y + 5 + g.getFont().getLineHeight() + 5);
            }

            if (mainCity) {
                panel.setInteractive(true);
                g.saveClip();
                // autoScrolling is set by showStage when the target card already fits, so the
                // flash plays without scrolling.
                if (this.screen.autoScrolling) {
                    g.setClip(x - 17, y - 15, this.screen.guideFlash.getWidth(), this.screen.guideFlash.getHeight());
                    this.screen.flashAnimator.drawFaded(g, this.screen.guideFlash, x - 17, y - 15, 50);
                }

                if (this.screen.highlightActive) {
                    int[] position = this.screen.pathLeft.computePosition((width - this.screen.guide.getWidth()) / 2 + x, this.card.getHeight() + y - 85 - this.screen.guide.getHeight() - 5);
                    g.setClip(position[0], position[1], this.screen.guide.getWidth(), this.screen.guide.getHeight());
                    g.setAlpha(this.screen.highlightAlpha);
                    g.drawImage(this.screen.guide, position[0], position[1]);
                    // From showStage's 0.1 the alpha rises 0.02 per paint and caps at 0.9, so the
                    // fade-in takes 40 paints.
                    this.screen.highlightAlpha += 0.02F;
                    if (this.screen.highlightAlpha > 0.9F) {
                        this.screen.highlightAlpha = 0.9F;
                    }
                }

                // The clip and alpha are restored so that later painters are not affected by this
                // card's clip or fade.
                g.restoreClip();
                g.resetAlpha();
            }
        } else {
            icon.setHighlighted(true);
            g.drawImage(icon, (width - icon.getWidth()) / 2 + x, iconY);
            icon.setHighlighted(false);
            if (imageCh != null) {
                imageCh.setHighlighted(true);
                int bodyHeight = icon.getHeight() + 10;
                int bodyWidth = -imageCh.getWidth() * bodyHeight / imageCh.getHeight();
                g.drawRegion(imageCh, x + width + bodyHeight * 30 / imageCh.getHeight() - 5, icon.getHeight() + iconY - bodyHeight - 5, bodyWidth, bodyHeight, 0, 0, imageCh.getWidth(), imageCh.getHeight());
                imageCh.setHighlighted(false);
            }

            if (battleUnit.getTier() == 1) {
                // The lock position is offset by the screen's pathRight oscillator.
                int[] position = this.screen.pathRight.computePosition(x + 70, iconY + 15);
                g.drawImage(this.screen.locker, position[0], position[1]);
            }
        }

    }
}
