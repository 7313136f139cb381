/*
 * Progress callback for GameFlow. A start with state 3 shows the stage screen. A stop with state 5
 * enables auto mode, then tries the hotkey guide: if the guide does not start, it is skipped and
 * the stage screen is shown; if it starts, all CloudScene activity stops.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.ProgressCallback;
import com.ralbero.battle.control.TutorialGuide;

final class StateListener implements ProgressCallback {

    final GameFlow owner;

    StateListener(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void onStart(byte state) {
        // Other start states do nothing.
        if (state == 3) {
            owner.showStageScreen();
        }

    }

    @Override
    public final void onStop(byte state) {
        if (state == 5) {
            BattleControlPanel.getInstance().enableAuto();
            // A false return means the guide did not start, so the stage screen is shown directly.
            if (!TutorialGuide.getInstance().startHotkeyGuide()) {
                TutorialGuide.getInstance().skipHotkeyGuide();
                owner.showStageScreen();
            } else {
                CloudScene.getInstance().stopAll();
            }
        }
    }
}
