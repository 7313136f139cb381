/*
 * Drives unit type 4 and unfocused type-1 units other than AI types 0 and 1004. It replaces the
 * inherited pick with a weighted roll over the player's spell weights and halves the inherited
 * timeout and attempt count. clickOffset walks toward the unit whose id is the player's
 * lastAttackTime, or falls back to the inherited behaviour.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.control.CombatUtil;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;

import java.util.Vector;

public class TargetStrategy extends SelectionStrategy {
    @Override
    public final void onShow() {
    }

    @Override
    public void onBlocked(byte side) {
        // A blocked unit that is walking to a target has its cache cleared. Either way, it pauses
        // for getTimeout.
        if (this.player.isWalkingToTarget()) {
            this.player.clearCache();
        }
        super.scheduleResume(System.currentTimeMillis() + getTimeout());
    }

    // Weighted random pick among the actions the player can afford and that are off cooldown
    @Override
    protected int pickRandomAction() {
        short[] scales = this.player.getSpellWeights();
        // The roll runs from 0 to 9999 and is spent along the weights. Example: weights {3000,
        // 5000} and a roll of 6500 fail index 0, leave 3500, then pick index 1 if it is usable. An
        // unusable action still uses up its weight, and a roll beyond the sum returns -1.
        int roll = (int) (Math.random() * 10000.0d);
        // The loop is bounded by the weights array, so actionIds and cooldownUntil need at least
        // as many entries.
        for (int i = 0; i < scales.length; i++) {
            Spell sp = SpellCache.getInstance().getSpell(this.actionIds[i]);
            if (this.player.getHpValue() >= sp.getHitRate() && this.player.getActionPoints() >= sp.getCastDelay() && roll <= scales[i] && System.currentTimeMillis() > this.cooldownUntil[i]) {
                return i;
            }
            roll -= scales[i];
        }
        return -1;
    }

    @Override
    protected void onInit() {
        Vector v = ObjectPool.getInstance().getObjects();
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < v.size(); i++) {
            BattleUnit u = (BattleUnit) v.get(i);
            if (u.isAlive() && u.getUnitType() == 3) {
                int d = u.getPosition()[0] - this.playerPos[0];
                int dy = u.getPosition()[1] - this.playerPos[1];
                int dist = (d * d) + (dy * dy);
                if (dist < bestDist) {
                    this.target = u;
                    bestDist = dist;
                }
            }
        }
    }

    @Override
    void tick() {
    }

    @Override
    void onAfterClick() {
    }

    @Override
    protected long getTimeout() {
        // Half of the inherited timeout. WeightedStrategy overrides this with a fixed 5000 ms.
        return super.getTimeout() / 2;
    }

    @Override
    final int getMaxAttempts() {
        // Halves the inherited random count after truncation. For example, 7 becomes 3.
        return super.getMaxAttempts() / 2;
    }

    @Override
    protected final long getWaitTime() {
        return 100;
    }

    @Override
    public void clickOffset() {
        // lastAttackTime is used here as the id of the unit to approach. A non-positive value, a
        // missing unit or a missing position all fall back to the inherited clickOffset.
        long time = this.player.getLastAttackTime();
        if (time <= 0) {
            super.clickOffset();
        } else {
            BattleUnit targetUnit = ObjectPool.getInstance().findById(time);
            if (targetUnit == null) {
                super.clickOffset();
            } else {
                short[] targetPosition = targetUnit.getPosition();
                if (targetPosition == null) {
                    super.clickOffset();
                } else {
                    short[] pos = this.player.getPosition();
                    if (this.player.isWalkingToTarget()) {
                        // While the player is walking to a target, it retries in 200 ms without moving.
                        this.resumeAt = System.currentTimeMillis() + 200;
                    } else {
                        this.player.getMoveSpeed();
                        // The player walks only when the positions differ, with the attempt
                        // counters reset first. Otherwise resumeAt is set to now, so the next step
                        // can run at once.
                        if (CombatUtil.isPositionDifferent(targetPosition, pos)) {
                            this.actionCount = 0;
                            this.firstAttempt = true;
                            super.clickAt(targetPosition[0], targetPosition[1]);
                        } else {
                            this.resumeAt = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    }
}
