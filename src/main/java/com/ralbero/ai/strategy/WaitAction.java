package com.ralbero.ai.strategy;

import com.ralbero.app.client.view.base.ui.world.unit.BattleUnit;

public final class WaitAction extends Action {
    /**
     * Starts the unit dying when run and always returns false.
     */
    @Override
    public final boolean execute(final BattleUnit battleUnit) {
        battleUnit.startDying();
        return false;
    }
}
