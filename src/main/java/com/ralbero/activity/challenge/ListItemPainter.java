/*
 * Paints an exploration card from PlayerStatus: unlocked when the player's level is at least
 * getLevel(), and grayed otherwise. Each layout draws the points label over the indicator, a badge
 * picked by whether points are zero, the exploration image and a size-20 text box. When isFlag()
 * is set it adds a fixed 2-by-2 grid of border cells filled in order from getItems(), each
 * HeadIcon's icon centred in its cell with its name near the bottom.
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

import java.util.Vector;

final class ListItemPainter implements ItemPainter {
    final ExplorePanel panel;
    private final PlayerStatus stage;

    ListItemPainter(final ExplorePanel panel, final PlayerStatus stage) {
        this.panel = panel;
        this.stage = stage;
    }

    @Override
    public final void paintItem(final Renderer renderer, final int x, final int y, final int width, final int height, final boolean selected, final Container container) {
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() >= this.stage.getLevel()) {
            final int iconX = x + 30;
            final int iconY = y + 5;
            renderer.drawImage(this.panel.indicatorsImg, iconX - 5, iconY);
            // The points label is centred over a 35 px span from iconX, although the indicator is
            // drawn at iconX - 5.
            renderer.drawText(16777215, this.stage.getPointsLabel(), FrameRenderer.centerTextX(renderer, this.stage.getPointsLabel(), iconX, 35), iconY + 7);
            final int badgeX = iconX + this.panel.indicatorsImg.getWidth();
            // Zero points picks the no-times badge; any other value, including a negative one,
            // picks the has-times badge.
            if (this.stage.getPoints() == 0) {
                renderer.drawImage(this.panel.explorationNoTimesImg, badgeX, iconY - 10);
            }
            else {
                renderer.drawImage(this.panel.explorationHasTimesImg, badgeX, iconY - 10);
            }
            renderer.drawImage(this.panel.explorationImg, (width - this.panel.explorationImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + iconY);
            // The text box starts 315 px below iconY and is inset 10 px on each side.
            final int textY = iconY + 315;
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            int rowY;
            // In this layout an unset flag shows the description and a set flag shows the title;
            // the locked layout below pairs them the other way.
            if (!this.stage.isFlag()) {
                // rowY is measured from the card top y using the size-20 line height, not from textY.
                // The grid is anchored 45 px below it.
                rowY = y + (renderer.getFont().getLineHeight() + 5);
                renderer.drawTextBox(16777215, this.stage.getDescriptionLabel(), x + 10, textY, width - 20, Alignment.LEFT);
            }
            else {
                rowY = y + (renderer.getFont().getLineHeight() + 5);
                renderer.drawTextBox(16777215, this.stage.getTitleLabel(), x + 10, textY, width - 20, Alignment.LEFT);
            }
            // The font is restored before the grid is drawn, so item names are measured and drawn
            // with the renderer's original font.
            renderer.setFont(savedFont);
            if (this.stage.isFlag()) {
                final Vector items = this.stage.getItems();
                // For example, with a border 80 px tall and rowY 30, cells 0 and 1 sit at 75 and
                // cells 2 and 3 sit at 175.
                int cellY = rowY + 45;
                // two cells per row: even index left, odd index right
                for (int i = 0; i < 4; ++i) {
                    int cellX;
                    if (i % 2 == 1) {
                        // Odd cells are right-aligned with a 20 px margin, which matches the 20 px
                        // left margin of even cells.
                        cellX = x + width - 20 - this.panel.explorationBorderImg.getWidth();
                    }
                    else {
                        cellX = x + 20;
                    }
                    renderer.drawImage(this.panel.explorationBorderImg, cellX, cellY);
                    // Only the first four items are drawn. A shorter list leaves empty borders,
                    // and an empty list shows four of them.
                    if (i < items.size()) {
                        // The centring offset is half the size difference, so an 80 px border and
                        // a 60 px icon put the icon 10 px in.
                        renderer.drawImage(((HeadIcon)items.get(i)).getIcon(), cellX + (this.panel.explorationBorderImg.getWidth() - ((HeadIcon)items.get(i)).getIcon().getWidth()) / 2, cellY + (this.panel.explorationBorderImg.getHeight() - ((HeadIcon)items.get(i)).getIcon().getHeight()) / 2);
                        // The name is centred across the border width and placed one line height
                        // plus 5 px above the cell's bottom edge.
                        renderer.drawOutlinedText(((HeadIcon)items.get(i)).getNameText(), 255, 0, FrameRenderer.centerTextX(renderer, ((HeadIcon)items.get(i)).getNameText(), cellX, this.panel.explorationBorderImg.getWidth()), cellY + this.panel.explorationBorderImg.getHeight() - renderer.getFont().getLineHeight() - 5, Alignment.LEFT);
                    }
                    if (i % 2 == 1) {
                        cellY = this.panel.explorationBorderImg.getHeight() + 20 + cellY;
                    }
                }
            }
            return;
        }
        // In the locked layout everything anchors at y instead of y + 5, with iconX at x + 20. The
        // indicator and exploration image are grayed only for their own draw, so the shared panel
        // images stay normal.
        final int iconX = x + 20;
        this.panel.indicatorsImg.setGray(true);
        renderer.drawImage(this.panel.indicatorsImg, iconX - 5, y);
        this.panel.indicatorsImg.setGray(false);
        renderer.drawText(16777215, this.stage.getPointsLabel(), FrameRenderer.centerTextX(renderer, this.stage.getPointsLabel(), iconX, 35), y + 15);
        final int badgeX = iconX + 40;
        if (this.stage.getPoints() == 0) {
            renderer.drawImage(this.panel.explorationNoTimesImg, badgeX, y - 10);
        }
        else {
            renderer.drawImage(this.panel.explorationHasTimesImg, badgeX, y - 10);
        }
        this.panel.explorationImg.setGray(true);
        renderer.drawImage(this.panel.explorationImg, (width - this.panel.explorationImg.getWidth()) / 2 + x, renderer.getFont().getLineHeight() + y);
        this.panel.explorationImg.setGray(false);
        final int textY = y + 315;
        final Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize20);
        int rowY;
        if (this.stage.isFlag()) {
            rowY = y + (renderer.getFont().getLineHeight() + 5);
            renderer.drawTextBox(16777215, this.stage.getDescriptionLabel(), x + 10, textY, width - 20, Alignment.LEFT);
        }
        else {
            rowY = y + (renderer.getFont().getLineHeight() + 5);
            renderer.drawTextBox(16777215, this.stage.getTitleLabel(), x + 10, textY, width - 20, Alignment.LEFT);
        }
        renderer.setFont(savedFont);
        if (this.stage.isFlag()) {
            final Vector items = this.stage.getItems();
            // Here the grid starts 55 px below rowY, against 45 px in the unlocked layout.
            int cellY = rowY + 55;
            for (int j = 0; j < 4; ++j) {
                int cellX;
                if (j % 2 == 1) {
                    cellX = x + width - 20 - this.panel.explorationBorderImg.getWidth();
                }
                else {
                    cellX = x + 20;
                }
                renderer.drawImage(this.panel.explorationBorderImg, cellX, cellY);
                if (j < items.size()) {
                    renderer.drawImage(((HeadIcon)items.get(j)).getIcon(), cellX + (this.panel.explorationBorderImg.getWidth() - ((HeadIcon)items.get(j)).getIcon().getWidth()) / 2, cellY + (this.panel.explorationBorderImg.getHeight() - ((HeadIcon)items.get(j)).getIcon().getHeight()) / 2);
                    renderer.drawOutlinedText(((HeadIcon)items.get(j)).getNameText(), 255, 0, FrameRenderer.centerTextX(renderer, ((HeadIcon)items.get(j)).getNameText(), cellX, this.panel.explorationBorderImg.getWidth()), cellY + this.panel.explorationBorderImg.getHeight() - renderer.getFont().getLineHeight() - 5, Alignment.LEFT);
                }
                if (j % 2 == 1) {
                    cellY = this.panel.explorationBorderImg.getHeight() + 20 + cellY;
                }
            }
        }
    }
}
