/*
 * Paints one reward entry of RewardDialog's list in an 80 px row. It draws the card icon centred
 * within a box the size of the dialog's slot background, then the card name, and right after it
 * the reward's count label.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

final class RewardItemRenderer implements ComboItemPainter {
    final RewardDialog dialog;

    RewardItemRenderer(RewardDialog dialog) { this.dialog = dialog; }

    @Override
    public final int getHeight() { return 80; }

    @Override
    public final void paintComboItem(Renderer renderer, Object item, int x, int y, int index, boolean selected, int unused, boolean active) {
        // A null entry leaves its row empty.
        if (item != null) {
            // Centres the slot box vertically in the row, so a 64 px slot starts 8 px down.
            int iconY = y + (80 - this.dialog.slotBackground.getHeight()) / 2;
            RewardItem reward = (RewardItem) item;
            reward.getDetail().drawCardScaled(renderer, (this.dialog.slotBackground.getWidth() - reward.getDetail().getIconWidth()) / 2 + x, (this.dialog.slotBackground.getHeight() - reward.getDetail().getIconHeight()) / 2 + iconY, false, 100);
            int labelX = x + (this.dialog.slotBackground.getWidth() + 2);
            int centerY = FrameRenderer.centerTextY(renderer, y, 80);
            renderer.drawText(reward.getDetail().getNameText(), 16777215, 0, labelX, centerY, Alignment.LEFT);
            // The count starts where the measured name text ends.
            int countX = labelX + renderer.getFont().measureText(reward.getDetail().getName());
            renderer.drawText(reward.getLabel(), 16777215, 0, countX, centerY, Alignment.LEFT);
        }
    }

    @Override
    public final int getWidth() { return 5; }
}
