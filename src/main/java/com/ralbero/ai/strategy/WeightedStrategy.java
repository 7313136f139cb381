/*
 * The default strategy for a focused type-1 unit, and the base of CyclicStrategy and SlowStrategy.
 * It applies the type-1 level adjustment to the weighted pick. Its fallback picks an index from 4
 * upward. It moves away on each tick and after every eighth failed click, and it steers in the
 * current direction.
 */
package com.ralbero.ai.strategy;

import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;

public class WeightedStrategy extends TargetStrategy {
    @Override
    public final void onBlocked(byte side) {
        // The direction is re-rolled only while a pick is pending.
        if (this.pickPending) {
            super.rollDirection();
        }
    }

    @Override
    protected int pickRandomAction() {
        int idx = super.pickRandomAction();
        this.levelStep = 0;
        if (idx == -1) {
            this.level = 1;
            this.levelMode = true;
            this.levelStep = 4;
            // nothing usable: fall back to the first action
            return 0;
        } else {
            Spell s = SpellCache.getInstance().getSpell(this.actionIds[idx]);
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
    int pickFallbackAction() {
        int idx;
        // 80% of fallbacks pick index 4, 5 or 6, so actionIds needs at least 7 entries. The rest
        // pick from 4 up to the last index; for example, a length of 10 gives 4 to 9.
        if (Math.random() <= 0.8d) {
            idx = (int) (4.0d + (Math.random() * 3.0d));
        } else {
            idx = (int) (Math.random() * ((double) (this.actionIds.length - 4))) + 4;
        }
        Spell s = SpellCache.getInstance().getSpell(this.actionIds[idx]);
        // An unaffordable or cooling-down pick returns -1 instead of trying another index.
        if (this.player.getHpValue() < s.getHitRate() || this.player.getActionPoints() < s.getCastDelay() || System.currentTimeMillis() <= this.cooldownUntil[idx]) {
            return -1;
        }
        return idx;
    }

    @Override
    long getRetryDelay() {
        // No retry delay is used here; SlowStrategy overrides it with 1000.
        return 0;
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    final void tick() {
        moveAway();
    }

    @Override
    final void onAfterClick() {
        // failCount is reset before moving, so a move happens once for every 8 failures.
        if (this.failCount >= 8) {
            this.failCount = 0;
            moveAway();
        }
    }

    @Override
    protected final long getTimeout() {
        return 5000;
    }

    @Override
    public final void clickOffset() {
        this.firstAttempt = true;
        this.actionCount = 0;
        // Steers by the dx and dy components stored for the current direction index.
        this.player.steer(this.dx[this.direction], this.dy[this.direction]);
    }
}
