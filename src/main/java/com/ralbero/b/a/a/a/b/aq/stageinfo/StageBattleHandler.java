/*
 * When the start button is tapped, plays the click sound and opens an overlay whose listener sends
 * the battle request once the window is in front.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageBattleHandler implements ActionButtonHandler {
    StageBattleHandler(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        OverlayManager.renderOverlay(new StageBattleCallback(this));
    }

    /**
     * Package-visible so that StageBattleCallback can reach the panel's stage through this
     * handler.
     */
    final StageInfoPanel panel;
}
