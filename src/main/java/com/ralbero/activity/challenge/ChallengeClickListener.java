/*
 * Handles the challenge card's button by its current text after playing sound 1007. The
 * exhausted-tries text shows a floating notice and stops. Either of the two challenge texts opens
 * a ChallengeConfirmListener overlay bound to this same ChallengeData, and any other text does
 * nothing more.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChallengeClickListener implements ActionButtonHandler {
    final ExplorePanel panel;
    private final ChallengeData challenge;

    ChallengeClickListener(final ExplorePanel panel, final ChallengeData challenge) {
        this.panel = panel;
        this.challenge = challenge;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if ("次数不足".equalsIgnoreCase(actionButton.getText())) {
            new FloatingText("次数已耗尽,请明日再来", 16711680, 0).start();
            return;
        }
        if ("立即挑战".equalsIgnoreCase(actionButton.getText()) || "进入挑战".equalsIgnoreCase(actionButton.getText())) {
            OverlayManager.renderOverlay(new ChallengeConfirmListener(this, this.challenge));
        }
    }
}
