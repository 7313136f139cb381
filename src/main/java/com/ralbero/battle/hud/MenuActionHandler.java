package com.ralbero.battle.hud;

import com.ralbero.config.TongResourceSet;
import com.ralbero.battle.pass.BattleWinDialog;
import com.ralbero.battle.pass.TimeUpDialog;
import com.ralbero.battle.control.Lifecycle;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;

public final class MenuActionHandler implements Lifecycle {

    public MenuActionHandler() {
    }

    @Override
    public final void start() {
        // Runs when the battle clock reaches zero: setup happens only when isOpen() is false
        // and the clock still runs. Quality is set before the time-up listener is added and the
        // clock is stopped.
        if (!BattleWinDialog.isOpen() && GameManager.getInstance().getState().isTiming()) {
            TongResourceSet.getInstance().setQuality(GameManager.getInstance().getState().getSceneType());
            TriggerManager.getInstance().addListener(new TimeUpDialog());
            GameManager.getInstance().getState().stopTiming();
        }
    }

    @Override
    public final void stop() {
        GameFlow.flushPending();
    }
}
