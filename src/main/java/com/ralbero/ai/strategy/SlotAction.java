/*
 * Deferred form of the max HP update: execute applies the first constructor value through
 * setMaxHp, while the second value is kept in slot.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;

public final class SlotAction extends Action {
    private int damage;
    private int slot;

    public SlotAction(final int damage, final int slot) {
        this.damage = damage;
        this.slot = slot;
    }

    @Override
    public final boolean execute(final BattleUnit battleUnit) {
        battleUnit.setMaxHp(this.damage);
        return false;
    }
}
