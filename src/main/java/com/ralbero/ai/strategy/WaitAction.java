/*
 * Deferred death: execute starts the unit's dying sequence and returns false.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;

public final class WaitAction extends Action {
    @Override
    public final boolean execute(final BattleUnit battleUnit) {
        battleUnit.startDying();
        return false;
    }
}
