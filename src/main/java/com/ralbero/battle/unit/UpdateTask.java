/*
 * When ticked, makes its owner attack a fixed target, provided the ticked entity still exists and
 * is unfinished.
 */
package com.ralbero.battle.unit;

import com.ralbero.battle.round.BattleRound;
import com.ralbero.game.GameRegistry;

final class UpdateTask implements TickListener {

    @Override
    public final void onTick(long id) {
        // The looked-up unit only gates the call: the attack always goes to the target given at
        // construction. A missing id yields EMPTY from findById.
        if (GameRegistry.getInstance().getFacade().hasUnit(id)) {
            BattleUnit target = ObjectPool.getInstance().findById(id);
            if (!target.isFinished()) {
                owner.performAttack(callback, this.target, true, repeat);
            }
        }
        // Runs whether or not the attack happened, so the entity is always marked inactive after a
        // tick.
        GameRegistry.getInstance().getFacade().setEntityActive(id, false);
    }

    final BattleUnit owner;

    private final BattleUnit target;

    private final BattleRound callback;

    private final boolean repeat;

    UpdateTask(BattleUnit owner, BattleRound callback, BattleUnit target,
               boolean repeat) {
        this.owner = owner;
        this.callback = callback;
        this.target = target;
        this.repeat = repeat;
    }
}
