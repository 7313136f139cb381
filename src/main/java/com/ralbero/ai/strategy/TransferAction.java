/*
 * Deferred attack action. When the unit is ready, execute builds a BattleRound from the unit's id,
 * the round index and the round kind, turns the unit by that kind, and starts the attack on the
 * pooled unit with targetUnitId. It returns true only when the unit was not ready and nothing was
 * done.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.round.BattleRound;

public final class TransferAction extends Action {
    private byte roundKind;
    private int roundIndex;
    private long targetUnitId;

    public TransferAction(final int roundIndex, final byte roundKind, final long targetUnitId) {
        this.roundIndex = roundIndex;
        this.roundKind = roundKind;
        this.targetUnitId = targetUnitId;
    }

    @Override
    public final boolean execute(final BattleUnit battleUnit) {
        boolean b = true;
        if (battleUnit.isReady()) {
            // The target is looked up at execution time, and the result goes to startAttack
            // without a null check.
            final BattleUnit battleUnit2 = ObjectPool.getInstance().findById(this.targetUnitId);
            final BattleRound round = BattleRound.create(battleUnit.getUnitId(), this.roundIndex, this.roundKind);
            battleUnit.setDirection(this.roundKind, true);
            battleUnit.startAttack(round, battleUnit2, false);
            b = false;
        }
        return b;
    }
}
