package com.ralbero.activity.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class PaintDelegate implements ButtonPainter {
    final ExplorePanel panel;
    private final CountdownTimer countdownTimer;

    PaintDelegate(final ExplorePanel panel, final CountdownTimer countdownTimer) {
        this.panel = panel;
        this.countdownTimer = countdownTimer;
    }

    @Override
    public final void paintButton(final Renderer renderer, final Cursor cursor, final int x, final int y, final int width, final int height, final boolean selected, final Object data, final ActionButton actionButton) {
        Cursor label = cursor;
        // While a countdown runs (any result other than -1), the button shows it and stays
        // disabled. Otherwise it is enabled if any condition holds, and keeps its previous state
        // if none does.
        if (this.countdownTimer.updateRemaining() != -1) {
            label = this.countdownTimer.getCountdownLabel();
            actionButton.setDisabled(true);
        }
        else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() >= this.countdownTimer.getRequiredLevel() || this.countdownTimer.getUsesLeft() > 0 || this.countdownTimer.getCost() <= GameManager.getInstance().getPlayerStats().getGold()) {
            actionButton.setDisabled(false);
        }
        this.panel.buttonPainter.paintButton(renderer, label, x, y, width, height, selected, data, null);
    }
}
