package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;

import java.util.Vector;

/**
 * Drives unit type 5. pickRandomAction steers the inherited pick toward an action of type 1.
 * onInit targets the nearest living unit of type 3. Delays, attempt counts, index ranges and
 * fallback odds all come from the player's base stats.
 */
public class SelectionStrategy extends BaseAutoTask {
    @Override
    public void onShow() {
    }

    @Override
    protected int pickRandomAction() {
        int idx = super.pickRandomAction();
        this.levelStep = 0;
        // -1 means the inherited pick found nothing. The method then returns action 0 with level
        // 1, levelMode on and levelStep 4.
        if (idx == -1) {
            this.level = 1;
            this.levelMode = true;
            this.levelStep = 4;
            // nothing usable: fall back to the first action
            return 0;
        } else {
            Spell s = SpellCache.getInstance().getSpell(this.actionIds[idx]);
            // An action with a non-zero cooldown whose type is not 1 is replaced by the first
            // action of type 1. If no such action exists, the original index is kept and levelStep
            // stays 0.
            boolean useLevel = s.getCooldown() != 0;
            if (useLevel) {
                this.level = 1;
                if (s.getType() != this.level) {
                    for (int i = 0; i < this.actionIds.length; i++) {
                        if (SpellCache.getInstance().getSpell(this.actionIds[i]).getType() == this.level) {
                            this.levelStep = 4;
                            this.levelMode = true;
                            return i;
                        }
                    }
                }
            }
        }
        return idx;
    }

    @Override
    long getDelay() {
        return this.player.getBaseAttack();
    }

    @Override
    protected void onInit() {
        Vector v = ObjectPool.getInstance().getObjects();
        // Compares squared distances, so no square root is needed. For example, offsets of 3 and 4
        // give 25. If no living type-3 unit exists, target is left unchanged.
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
    int getMaxAttempts() {
        // Math.random is below 1, so the result runs from 0 to one less than baseDefense. For
        // example, a baseDefense of 5 gives 0 to 4.
        return (int) (((double) this.player.getBaseDefense()) * Math.random());
    }

    @Override
    protected long getWaitTime() {
        return 300;
    }

    @Override
    final int pickIndex() {
        // The result is levelStep plus a truncated random part below baseSpeed. For example, a
        // levelStep of 4 and a baseSpeed of 3 give 4, 5 or 6.
        return (int) (((double) this.levelStep) + (Math.random() * ((double) this.player.getBaseSpeed())));
    }

    @Override
    final boolean canUseFallback() {
        // baseCrit is a chance out of 10000. For example, 2500 allows the fallback about 25% of
        // the time.
        return ((double) this.player.getBaseCrit()) > Math.random() * 10000.0d;
    }
}
