/*
 * Action that passes the two shorts it was built with to the unit's tryMove when executed, and
 * always returns false.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;

public final class PointAction extends Action {
    private long waitTime;
    private long elapsed;
    private short[] point;

    public PointAction(final short n, final short n2) {
        this.waitTime = 300L;
        this.elapsed = 0L;
        (this.point = new short[2])[0] = n;
        this.point[1] = n2;
    }

    @Override
    public final boolean execute(final BattleUnit battleUnit) {
        battleUnit.tryMove(this.point[0], this.point[1]);
        return false;
    }
}
