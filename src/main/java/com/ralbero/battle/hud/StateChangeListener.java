/*
 * Window listener that, when its window is disposed and the game state is not ready, picks a quest
 * target and then starts route navigation.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.state.GameManager;
import com.ralbero.client.app.game.world.logic.module.route.RouteManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class StateChangeListener implements WindowListener {

    final GameFlow owner;

    StateChangeListener(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void onStateChanged(Window w, byte state) {
        if (state == Window.WINDOW_STATE_DISPOSED) {
            // On state 4, navigation starts only when none is running, and selectQuestTarget always runs
            // first.
            if (!GameManager.getInstance().getState().isReady()) {
                // The target is chosen before navigation starts, so navigation sees the new
                // target.
                GameFlow.selectQuestTarget();
                RouteManager.getInstance().startNavigation();
            }
        }
    }
}
