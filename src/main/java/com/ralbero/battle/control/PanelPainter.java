/*
 * Paints the experience bar by moving a green level toward a target level in steps of stepSize,
 * using the static values on ActionPanel. It also sets the platform input lock from the screen
 * count and the panel state. Rising experience raises the target in mode 0. Falling experience
 * switches to mode 1, which fills the bar to the old maximum and then resets, so a later paint
 * climbs again from 1 toward the new experience.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;
import com.ralbero.e.render.ItemPainter;

/**
 * Paints the experience bar and sets the input lock from the screens shown above the panel.
 */
final class PanelPainter implements ItemPainter {

    final ActionPanel panel;

    PanelPainter(ActionPanel panel0) {
        panel = panel0;
    }

    @Override
    public void paintItem(Renderer g, int x, int y, int width, int height, boolean focused, Container scope) {
        // Outside catch-up mode (1), the shared values are seeded from experience on first use and
        // then compared with current experience.
        if (ActionPanel.barMode != 1) {
            if (ActionPanel.maxValue == 0) {
                ActionPanel.maxValue = GameManager.getInstance().getPlayerStats().getPlayer().getExperience();
            }

            if (ActionPanel.currentValue == 0) {
                ActionPanel.currentValue = GameManager.getInstance().getPlayerStats().getPlayer().getExperience();
            }

            if (ActionPanel.totalValue == 0) {
                ActionPanel.totalValue = GameManager.getInstance().getPlayerStats().getPlayer().getMaxExperience();
            }

            // When experience rises, the target moves up and each step is gap / 33, so the bar closes
            // in about 33 advances. A gap of 100 gives a step of 3. The minimum step is 1.
            if (ActionPanel.maxValue < GameManager.getInstance().getPlayerStats().getPlayer().getExperience()) {
                ActionPanel.barMode = 0;
                ActionPanel.maxValue = GameManager.getInstance().getPlayerStats().getPlayer().getExperience();
                ActionPanel.totalValue = GameManager.getInstance().getPlayerStats().getPlayer().getMaxExperience();
                panel.stepSize = (ActionPanel.maxValue - ActionPanel.currentValue) / 33;
                if (panel.stepSize == 0) {
                    panel.stepSize = 1;
                }
            } else if (ActionPanel.maxValue > GameManager.getInstance().getPlayerStats().getPlayer().getExperience()) {
                // Experience below the target means it dropped, so the target becomes the old
                // maximum and the bar fills to the top. totalValue stays unchanged while mode 1
                // skips this block. With total 1000 and current 700 the step is 300 / 33 = 9.
                ActionPanel.barMode = 1;
                ActionPanel.maxValue = ActionPanel.totalValue;
                panel.stepSize = (ActionPanel.maxValue - ActionPanel.currentValue) / 33;
                if (panel.stepSize == 0) {
                    panel.stepSize = 1;
                }
            }
        }

        if (ActionPanel.barMode == 0) {
            drawBar(g, x, y);
        } else if (ActionPanel.barMode == 1) {
            // drawBar returns false when the fill completes and also when nothing was drawn.
            // Either way both values drop to 1, so if experience is above 1 the next paint starts
            // a rise from 1 in mode 0.
            if (!drawBar(g, x, y)) {
                ActionPanel.currentValue = 1;
                ActionPanel.maxValue = 1;
            }
        }

        // Any screen of type 1 or 2 locks input. With none, the lock is lifted only while the
        // panel is closed; otherwise it is left as TickTask set it.
        if (ScreenManager.getInstance().countScreens((byte) 2) <= 0 && ScreenManager.getInstance().countScreens((byte) 1) <= 0) {
            if (panel.state == 0) {
                DefaultPlatform.getDefault().setInputBlocked(false);
            }

        } else {
            DefaultPlatform.getDefault().setInputBlocked(true);
        }
    }

    private boolean drawBar(Renderer g, int x, int y) {
        // Nothing is drawn or advanced unless the battle view is in state 1.
        if (BattleUiHolder.getInstance().getView().getState() != 1) {
            return false;
        }

        if (ActionPanel.totalValue <= 0) {
            return false;
        }

        boolean filling = true;
        int offsetX = x + (panel.width - panel.expBarImage.getWidth()) / 2;
        int offsetY = y + panel.height - panel.expBarImage.getHeight();
        // Leaves 17 pixels on each side of the frame, and the width is a long so the products
        // below are taken in long arithmetic. With an image 234 wide, total 1000 and target 500,
        // fullWidth is 200 and the target fill is 100.
        long fullWidth = panel.expBarImage.getWidth() - 34;
        int fillWidth = (int)(ActionPanel.maxValue * fullWidth / ActionPanel.totalValue);
        // the target level flashes through several colours while the green level catches up
        if (panel.barPhase == 0) {
            g.fillRect(0xFF7200, offsetX + 17, offsetY + 1, fillWidth, panel.expBarImage.getHeight() - 2);
        } else if (panel.barPhase == 1) {
            g.fillRect(0xFF7200, offsetX + 17, offsetY + 1, fillWidth, panel.expBarImage.getHeight() - 2);
        } else if (panel.barPhase == 2) {
            g.fillRect(0xFFB400, offsetX + 17, offsetY + 1, fillWidth, panel.expBarImage.getHeight() - 2);
        } else if (panel.barPhase == 3) {
            g.fillRect(0xFFB400, offsetX + 17, offsetY + 1, fillWidth, panel.expBarImage.getHeight() - 2);
        } else if (panel.barPhase == 4) {
            g.fillRect(0xFFFF00, offsetX + 17, offsetY + 1, fillWidth, panel.expBarImage.getHeight() - 2);
        }
        // The phase rises by one per paint until it reaches 4. The green level then advances on
        // every paint, starting with the paint that reaches 4.
        if (panel.barPhase < 4) {
            panel.barPhase++;
        }

        if (panel.barPhase == 4) {
            ActionPanel.currentValue += panel.stepSize;
        }

        // Reaching the target clamps the level, resets the flash and the mode, and returns false
        // so the mode-1 caller resets the values.
        if (ActionPanel.currentValue >= ActionPanel.maxValue) {
            ActionPanel.currentValue = ActionPanel.maxValue;
            panel.barPhase = 0;
            ActionPanel.barMode = 0;
            filling = false;
        }
        // The green level is drawn over the target fill, and the frame image is drawn last so it
        // covers both.
        g.fillRect(0x00FF00, offsetX + 17, offsetY + 1, (int)(ActionPanel.currentValue * fullWidth / ActionPanel.totalValue), panel.expBarImage.getHeight() - 2);
        g.drawImage(panel.expBarImage, offsetX, offsetY);
        return filling;
    }
}
